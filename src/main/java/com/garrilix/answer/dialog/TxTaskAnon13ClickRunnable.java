package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class TxTaskAnon13ClickRunnable extends JoinPointInvoker
{
  public TxTaskAnon13ClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object invoke(Object[] args)
  {
    // Expects state as {TxTaskDialogFragment$13, View, JoinPoint}. Any other order fails the casts
    // with ClassCastException.
    TxTaskDialogFragment$13.handleClick((TxTaskDialogFragment$13) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
