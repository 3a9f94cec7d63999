/*
 * Builds the withdraw-row binding. mapBindings collects seven child views into slots 1 to 7 using
 * the static id table, and the private constructor casts each slot into the matching base field.
 * mDirtyFlags tracks whether a rebind is pending: invalidateAll marks it and schedules one, and
 * executeBindings just resets it because nothing is bound from the item.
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

public class ItemPassWithdrawBindingImpl extends ItemPassWithdrawBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must agree with the casts below; for example, R.id.v_divider goes to
    // slot 7 and is taken as a plain View.
    sViewsWithIds.put(R.id.iv_pass_bg, 1);
    sViewsWithIds.put(R.id.iv_withdrawed, 2);
    sViewsWithIds.put(R.id.scl_immediately_withdraw, 3);
    sViewsWithIds.put(R.id.tv_highest, 4);
    sViewsWithIds.put(R.id.tv_money, 5);
    sViewsWithIds.put(R.id.tv_withdraw_condition, 6);
    sViewsWithIds.put(R.id.v_divider, 7);
  }

  /**
   * All bits start set, and the constructor's invalidateAll replaces this with 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemPassWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 8 gives slots 0 to 7, one more than the seven mapped ids, and slot 0 is never read
    // here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemPassWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]);
    // Drops the root's existing tag and records this binding on the root so the root view can be
    // mapped back to it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks the single dirty bit and then asks the library to run executeBindings, which clears
      // it again.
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
    // Accepts only BR.item and returns false for any other id.
    if (BR.item == variableId) {
      setItem(variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable Object item) {
    this.mItem = item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no bound expressions, a pass consists only of resetting the flag, which makes
      // hasPendingBindings return false afterwards.
      mDirtyFlags = 0;
    }
  }
}
