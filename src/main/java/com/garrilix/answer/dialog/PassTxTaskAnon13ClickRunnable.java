package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class PassTxTaskAnon13ClickRunnable extends JoinPointInvoker
{
  public PassTxTaskAnon13ClickRunnable(Object[] objArr)
  {
    super(objArr);
  }

  @Override
  public Object invoke(Object[] objArr)
  {
    Object[] objArr2 = state;
    // Expects state as {PassTxTaskDialogFragment$13, View, JoinPoint}. The invoke argument is
    // ignored and null is returned.
    PassTxTaskDialogFragment$13.handleClick((PassTxTaskDialogFragment$13) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
