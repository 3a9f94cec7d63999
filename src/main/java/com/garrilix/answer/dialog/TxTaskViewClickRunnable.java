package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class TxTaskViewClickRunnable extends JoinPointInvoker
{
  public TxTaskViewClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object invoke(Object[] args)
  {
    // Expects state as {TxTaskDialogFragment, View, JoinPoint}. The invoke argument is ignored and
    // null is returned.
    TxTaskDialogFragment.handleClick((TxTaskDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
