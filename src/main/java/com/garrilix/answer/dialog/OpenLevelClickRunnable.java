package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class OpenLevelClickRunnable extends AroundClosure
{
  public OpenLevelClickRunnable(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    // state is the {fragment, view, join point} array built in OpenLevelDialogFragment.onClick.
    // The run argument is ignored.
    OpenLevelDialogFragment.handleClick((OpenLevelDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
