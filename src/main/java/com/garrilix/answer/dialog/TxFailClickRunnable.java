package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class TxFailClickRunnable extends JoinPointInvoker
{
  public TxFailClickRunnable(Object[] objArr)
  {
    super(objArr);
  }

  @Override
  public Object invoke(Object[] objArr)
  {
    Object[] objArr2 = state;
    // state is the {fragment, view, join point} array built in
    // TxFailDialogFragment.onClick. The invoke argument is ignored.
    TxFailDialogFragment.handleClick((TxFailDialogFragment) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
