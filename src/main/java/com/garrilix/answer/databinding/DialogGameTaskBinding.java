/*
 * Declares the tab dialog's view references and four bindable values, with abstract setters
 * implemented by the Impl. mType decides which tab shows as selected and mClick supplies the tab
 * listeners, while mVm and mViewModel are untyped holders. The getters return the last value each
 * setter stored.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class DialogGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTabFirst;

  @NonNull
  public final TextView tvTabSecond;

  /**
   * A nullable Integer: the Impl treats 1 as the first tab, 2 as the second, and any other value,
   * including null, as neither.
   */
  @Bindable
  protected Integer mType;

  @Bindable
  protected Object mVm;

  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSwitchListener mClick;

  @Bindable
  protected Object mViewModel;

  /**
   * The argument order must follow the Impl constructor, which passes slots 1 to 4 in this order.
   */
  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout,
      TextView tvTabFirst,
      TextView tvTabSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvTabFirst = tvTabFirst;
    this.tvTabSecond = tvTabSecond;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setVm(@Nullable Object vm);

  @Nullable
  public Object getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSwitchListener click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSwitchListener getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }
}
