package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointInvoker;

public class OpenLevelClickRunnable extends JoinPointInvoker
{
  public OpenLevelClickRunnable(Object[] objArr)
  {
    super(objArr);
  }

  @Override
  public Object invoke(Object[] objArr)
  {
    Object[] objArr2 = state;
    // state is the {fragment, view, join point} array built in OpenLevelDialogFragment.onClick.
    // The invoke argument is ignored.
    OpenLevelDialogFragment.handleClick((OpenLevelDialogFragment) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
