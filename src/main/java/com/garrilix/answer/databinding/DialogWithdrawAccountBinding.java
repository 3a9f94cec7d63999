/*
 * Declares the withdraw-account dialog's view references and two bindable values, a handler for
 * its actions and an extra count, with abstract setters implemented by the Impl. The constructor
 * only stores the views, and the getters return the last value a setter stored.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog;

public abstract class DialogWithdrawAccountBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Provides the close, confirm and customer-service actions; the Impl wires the listeners as soon
   * as the handler is set.
   */
  @Bindable
  protected WithdrawAccountDialog.ActionHandler mHandler;

  /**
   * Nullable; the Impl stores it but binds it to no view.
   */
  @Bindable
  protected Integer mExtraCount;

  /**
   * The Impl passes slot 9 as tvCustomerService in the fifth position, so parameter order and slot
   * numbers differ; keep both in step when editing.
   */
  protected DialogWithdrawAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      TextView btnConfirm,
      ImageView ivClose,
      TextView tvContent,
      TextView tvCustomerService,
      TextView tvMoney,
      TextView tvTips,
      TextView tvTitle,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvCustomerService = tvCustomerService;
    this.tvMoney = tvMoney;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  public abstract void setHandler(@Nullable WithdrawAccountDialog.ActionHandler handler);

  @Nullable
  public WithdrawAccountDialog.ActionHandler getHandler() {
    return mHandler;
  }

  public abstract void setExtraCount(@Nullable Integer extraCount);

  @Nullable
  public Integer getExtraCount() {
    return mExtraCount;
  }
}
