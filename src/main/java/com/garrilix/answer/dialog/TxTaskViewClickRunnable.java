package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class TxTaskViewClickRunnable extends AroundClosure
{
  public TxTaskViewClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    // Expects state as {TxTaskDialogFragment, View, JoinPoint}. The run argument is ignored and
    // null is returned.
    TxTaskDialogFragment.handleClick((TxTaskDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
