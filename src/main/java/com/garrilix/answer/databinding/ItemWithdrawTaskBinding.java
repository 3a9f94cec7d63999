/*
 * Exposes the withdraw-task row's button, progress bar and cash text as final fields and holds one
 * AnswerWithdrawBean.Result.Rule_list item. A subclass supplies the views in constructor order and
 * implements setItem, which should cause tvCash to be refreshed from the item's money.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.widget.StrokeTextView;

public abstract class ItemWithdrawTaskBinding extends ViewDataBinding {
  @NonNull
  public final StrokeTextView btnWithdraw;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCash;

  @Bindable
  protected AnswerWithdrawBean.Result.Rule_list mItem;

  /**
   * The three views are assigned by position from the subclass's casts, so this order must match
   * its slot numbers 1 to 3.
   */
  protected ItemWithdrawTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StrokeTextView btnWithdraw,
      ProgressBar progressBar,
      TextView tvCash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWithdraw = btnWithdraw;
    this.progressBar = progressBar;
    this.tvCash = tvCash;
  }

  public abstract void setItem(@Nullable AnswerWithdrawBean.Result.Rule_list item);

  @Nullable
  public AnswerWithdrawBean.Result.Rule_list getItem() {
    return mItem;
  }
}
