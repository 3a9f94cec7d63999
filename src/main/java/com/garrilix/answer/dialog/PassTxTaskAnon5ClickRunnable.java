package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class PassTxTaskAnon5ClickRunnable extends AroundClosure
{
  public PassTxTaskAnon5ClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    // Expects state as {PassTxTaskDialogFragment$5, View, JoinPoint}. The run argument is
    // ignored and null is returned.
    PassTxTaskDialogFragment$5.handleClick((PassTxTaskDialogFragment$5) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
