package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class PassTxTaskAnon13ClickRunnable extends JoinPointInvoker
{
  public PassTxTaskAnon13ClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object invoke(Object[] args)
  {
    // Expects state as {PassTxTaskDialogFragment$13, View, JoinPoint}. The invoke argument is
    // ignored and null is returned.
    PassTxTaskDialogFragment$13.handleClick((PassTxTaskDialogFragment$13) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
