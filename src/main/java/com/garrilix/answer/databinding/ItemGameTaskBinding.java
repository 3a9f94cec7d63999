/*
 * Exposes the three views of a task row (actionTv, goldTv, stvBtn) as final public fields and
 * holds one untyped item variable. Subclasses fill the fields through the constructor and
 * implement setItem, and getItem returns whatever setItem last stored.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.widget.StrokeTextView;

public abstract class ItemGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final StrokeTextView actionTv;

  @NonNull
  public final TextView goldTv;

  @NonNull
  public final FrameLayout stvBtn;

  @Bindable
  protected Object mItem;

  protected ItemGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StrokeTextView actionTv,
      TextView goldTv,
      FrameLayout stvBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTv = actionTv;
    this.goldTv = goldTv;
    this.stvBtn = stvBtn;
  }

  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }
}
