/*
 * An around closure that, when the aspect proceeds, hands the stored fragment, view and join point
 * to TxFailDialogFragment.handleClick.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class TxFailClickRunnable extends AroundClosure
{
  public TxFailClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    // state is the {fragment, view, join point} array built in
    // TxFailDialogFragment.onClick. The run argument is ignored.
    TxFailDialogFragment.handleClick((TxFailDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    // Proceeding always yields null, whatever handleClick does.
    return null;
  }
}
