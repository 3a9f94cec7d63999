/*
 * Declares the rolling-info binding, whose only variable is a Broadcast item and which has no
 * child view fields. The inflate helper creates the layout detached from any parent using the
 * default binding component, and the subclass implements setItem.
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

public abstract class ItemRollingInfoBinding extends ViewDataBinding {
  @Bindable
  protected com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Broadcast mItem;

  protected ItemRollingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the item, mark it dirty and schedule a rebind so the root text follows
   * the new value.
   */
  public abstract void setItem(@Nullable com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Broadcast item);

  @Nullable
  public com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Broadcast getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRollingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates item_rolling_info with a null parent and attach set to false, so the caller must
    // add the returned root view to a container itself.
    return ViewDataBinding.<ItemRollingInfoBinding>inflateInternal(inflater, R.layout.item_rolling_info, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
