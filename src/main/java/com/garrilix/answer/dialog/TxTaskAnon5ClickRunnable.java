package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class TxTaskAnon5ClickRunnable extends JoinPointInvoker
{
  public TxTaskAnon5ClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object invoke(Object[] args)
  {
    // Expects state as {TxTaskDialogFragment$5, View, JoinPoint}. Any other order fails the casts
    // with ClassCastException.
    TxTaskDialogFragment$5.handleClick((TxTaskDialogFragment$5) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
