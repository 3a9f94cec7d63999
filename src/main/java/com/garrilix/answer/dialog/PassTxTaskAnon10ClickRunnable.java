package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class PassTxTaskAnon10ClickRunnable extends JoinPointInvoker
{
  public PassTxTaskAnon10ClickRunnable(Object[] objArr)
  {
    super(objArr);
  }

  @Override
  public Object invoke(Object[] objArr)
  {
    Object[] objArr2 = state;
    // Expects state as {PassTxTaskDialogFragment$10, View, JoinPoint}. The invoke argument is
    // ignored and null is returned.
    PassTxTaskDialogFragment$10.handleClick((PassTxTaskDialogFragment$10) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
