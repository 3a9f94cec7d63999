/*
 * Builds the withdraw-info binding, which shows an item's text in a root TextView. setItem stores
 * the item, sets dirty bit 0x1 and schedules a rebind. executeBindings clears the flags and then
 * sets the root text on every pass, whatever bits were set.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.common.bean.xyjb.WithdrawInfoBean;

public class ItemWithdrawInfoBindingImpl extends ItemWithdrawInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No child views are looked up by id, so only the root takes part in binding.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public ItemWithdrawInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A single slot suffices because the next constructor reads nothing from the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemWithdrawInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      // A value that is not an Lb_list throws ClassCastException, and null is accepted and empties
      // the text on the next pass.
      setItem((WithdrawInfoBean.Lb_list) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable WithdrawInfoBean.Lb_list item) {
    this.mItem = item;
    // The bit is set under the lock that executeBindings also uses, so hasPendingBindings reports
    // true until that pass runs.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Schedules the pass without a property-change notification, so only the root text is updated.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting happens before the text is written, and the write itself does not check which
      // bits were set.
      mDirtyFlags = 0;
    }
    ((TextView) getRoot()).setText(mItem != null ? mItem.getText() : null);
  }
}
