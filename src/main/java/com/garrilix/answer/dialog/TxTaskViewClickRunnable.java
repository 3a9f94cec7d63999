package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class TxTaskViewClickRunnable extends JoinPointInvoker
{
  public TxTaskViewClickRunnable(Object[] objArr)
  {
    super(objArr);
  }

  @Override
  public Object invoke(Object[] objArr)
  {
    Object[] objArr2 = state;
    // Expects state as {TxTaskDialogFragment, View, JoinPoint}. The invoke argument is ignored and
    // null is returned.
    TxTaskDialogFragment.handleClick((TxTaskDialogFragment) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
