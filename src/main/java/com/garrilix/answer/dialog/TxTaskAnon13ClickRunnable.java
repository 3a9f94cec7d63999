/*
 * Unpacks the state array as TxTaskDialogFragment$13, View and JoinPoint and passes them to that
 * class's static handleClick, ignoring run's argument and returning null.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class TxTaskAnon13ClickRunnable extends AroundClosure
{
  public TxTaskAnon13ClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    TxTaskDialogFragment$13.handleClick((TxTaskDialogFragment$13) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
