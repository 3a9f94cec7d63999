package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class PassTxTaskAnon13ClickRunnable extends AroundClosure
{
  public PassTxTaskAnon13ClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    // Expects state as {PassTxTaskDialogFragment$13, View, JoinPoint}. The run argument is
    // ignored and null is returned.
    PassTxTaskDialogFragment$13.handleClick((PassTxTaskDialogFragment$13) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
