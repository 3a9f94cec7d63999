package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class TxFailClickRunnable extends JoinPointInvoker
{
  public TxFailClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object invoke(Object[] args)
  {
    // state is the {fragment, view, join point} array built in
    // TxFailDialogFragment.onClick. The invoke argument is ignored.
    TxFailDialogFragment.handleClick((TxFailDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
