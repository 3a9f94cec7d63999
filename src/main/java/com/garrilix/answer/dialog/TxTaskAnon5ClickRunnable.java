/*
 * Unpacks the state array as TxTaskDialogFragment$5, View and JoinPoint and passes them to that
 * class's static handleClick, ignoring run's argument and returning null.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class TxTaskAnon5ClickRunnable extends AroundClosure
{
  public TxTaskAnon5ClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    TxTaskDialogFragment$5.handleClick((TxTaskDialogFragment$5) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
