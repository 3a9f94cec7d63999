package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class TxTaskAnon5ClickRunnable extends JoinPointInvoker
{
  public TxTaskAnon5ClickRunnable(Object[] objArr)
  {
    super(objArr);
  }

  @Override
  public Object invoke(Object[] objArr)
  {
    Object[] objArr2 = state;
    // Expects state as {TxTaskDialogFragment$5, View, JoinPoint}. Any other order fails the casts
    // with ClassCastException.
    TxTaskDialogFragment$5.handleClick((TxTaskDialogFragment$5) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
