/*
 * Declares the withdraw-info row binding, which has a single WithdrawInfoBean.Lb_list item and no
 * child view fields. The inflate helper builds item_withdraw_info unattached using the default
 * component, and the subclass implements setItem to refresh the row.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.common.bean.xyjb.WithdrawInfoBean;

public abstract class ItemWithdrawInfoBinding extends ViewDataBinding {
  @Bindable
  protected WithdrawInfoBean.Lb_list mItem;

  protected ItemWithdrawInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the item and request a rebind, which writes the item's text to the root.
   */
  public abstract void setItem(@Nullable WithdrawInfoBean.Lb_list item);

  @Nullable
  public WithdrawInfoBean.Lb_list getItem() {
    return mItem;
  }

  @NonNull
  public static ItemWithdrawInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and attach set to false mean the caller owns adding the returned root to a
    // container.
    return ViewDataBinding.<ItemWithdrawInfoBinding>inflateInternal(inflater, R.layout.item_withdraw_info, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
