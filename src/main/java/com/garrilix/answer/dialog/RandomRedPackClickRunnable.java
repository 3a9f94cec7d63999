package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class RandomRedPackClickRunnable extends AroundClosure
{
  public RandomRedPackClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    // state is the {fragment, view, join point} array built in
    // RandomRedPackDialogFragment.onClick. The run argument is ignored.
    RandomRedPackDialogFragment.handleClick((RandomRedPackDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
