package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class PassTxTaskAnon5ClickRunnable extends JoinPointInvoker
{
  public PassTxTaskAnon5ClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object invoke(Object[] args)
  {
    // Expects state as {PassTxTaskDialogFragment$5, View, JoinPoint}. The invoke argument is
    // ignored and null is returned.
    PassTxTaskDialogFragment$5.handleClick((PassTxTaskDialogFragment$5) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
