package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class TxTaskAnon13ClickRunnable extends JoinPointInvoker
{
  public TxTaskAnon13ClickRunnable(Object[] objArr)
  {
    super(objArr);
  }

  @Override
  public Object invoke(Object[] objArr)
  {
    Object[] objArr2 = state;
    // Expects state as {TxTaskDialogFragment$13, View, JoinPoint}. Any other order fails the casts
    // with ClassCastException.
    TxTaskDialogFragment$13.handleClick((TxTaskDialogFragment$13) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
