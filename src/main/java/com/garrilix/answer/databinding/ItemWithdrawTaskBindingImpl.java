/*
 * Builds the withdraw-task row binding. mapBindings collects the button, progress bar and cash
 * text into slots 1 to 3, and the private constructor casts them into the base fields. setItem
 * stores the rule, sets dirty bit 0x1 and schedules a rebind, and executeBindings clears the flags
 * and then formats the item's money into tvCash.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;

import unnamed.MoneyFormatter;

public class ItemWithdrawTaskBindingImpl extends ItemWithdrawTaskBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id's slot must line up with the cast in the private constructor; for example,
    // R.id.progress_bar is slot 2 and is taken as a ProgressBar.
    sViewsWithIds.put(R.id.btn_withdraw, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.tv_cash, 3);
  }

  private long mDirtyFlags = -1L;

  public ItemWithdrawTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 4 covers slots 0 to 3, and only 1 to 3 are read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemWithdrawTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.garrilix.common.widget.StrokeTextView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.TextView) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks bit 0x1 and schedules the first pass, which leaves tvCash untouched while the item
      // is still null.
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
      // Throws ClassCastException for a value that is not a Rule_list, and a null item is stored
      // as is.
      setItem((AnswerWithdrawBean.Result.Rule_list) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable AnswerWithdrawBean.Result.Rule_list item) {
    this.mItem = item;
    synchronized(this) {
      // The bit is raised under the same lock executeBindings uses to clear it.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // When the item or its money is null, the current text of tvCash is left as it is rather than
    // cleared. Otherwise the text is whatever MoneyFormatter.format returns followed by the
    // literal suffix.
    if (mItem != null && mItem.getMoney() != null) {
      tvCash.setText(MoneyFormatter.format(mItem.getMoney()) + "元");
    }
  }
}
