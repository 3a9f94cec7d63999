/*
 * Exposes the views of a withdraw row (two images, four text views and a divider) as final public
 * fields and holds one untyped item variable. A subclass passes the views in through the
 * constructor and implements setItem, and getItem returns the last stored item.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPassWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPassBg;

  @NonNull
  public final ImageView ivWithdrawed;

  @NonNull
  public final TextView sclImmediatelyWithdraw;

  @NonNull
  public final TextView tvHighest;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvWithdrawCondition;

  @NonNull
  public final View vDivider;

  @Bindable
  protected Object mItem;

  /**
   * The subclass passes the views positionally, so this parameter order must stay in step with the
   * slot order it casts from.
   */
  protected ItemPassWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPassBg,
      ImageView ivWithdrawed,
      TextView sclImmediatelyWithdraw,
      TextView tvHighest,
      TextView tvMoney,
      TextView tvWithdrawCondition,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPassBg = ivPassBg;
    this.ivWithdrawed = ivWithdrawed;
    this.sclImmediatelyWithdraw = sclImmediatelyWithdraw;
    this.tvHighest = tvHighest;
    this.tvMoney = tvMoney;
    this.tvWithdrawCondition = tvWithdrawCondition;
    this.vDivider = vDivider;
  }

  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }
}
