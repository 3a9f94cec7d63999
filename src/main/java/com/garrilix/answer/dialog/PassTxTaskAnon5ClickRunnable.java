package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class PassTxTaskAnon5ClickRunnable extends JoinPointInvoker
{
  public PassTxTaskAnon5ClickRunnable(Object[] objArr)
  {
    super(objArr);
  }

  @Override
  public Object invoke(Object[] objArr)
  {
    Object[] objArr2 = state;
    // Expects state as {PassTxTaskDialogFragment$5, View, JoinPoint}. The invoke argument is
    // ignored and null is returned.
    PassTxTaskDialogFragment$5.handleClick((PassTxTaskDialogFragment$5) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
