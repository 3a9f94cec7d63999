/*
 * Builds the task-row binding. A static id table tells mapBindings which child views to collect,
 * and the private constructor casts those views into the base-class fields. A dirty-flag word
 * records whether a rebind is pending: invalidateAll sets it and schedules a rebind, and
 * executeBindings only clears it because no view here is written from the item.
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

public class ItemGameTaskBindingImpl extends ItemGameTaskBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id is paired with its slot in the bindings array, and that slot must match the cast in
    // the private constructor; for example, R.id.gold_tv lands in slot 2 and is read back as a
    // TextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_tv, 1);
    sViewsWithIds.put(R.id.gold_tv, 2);
    sViewsWithIds.put(R.id.stv_btn, 3);
  }

  /**
   * Starts with every bit set, and the constructor's call to invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemGameTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of size 4 covers slots 0 to 3, and only slots 1 to 3 are read by the next
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemGameTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.garrilix.common.widget.StrokeTextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]);
    // Clears the root's tag and then stores this binding on the root, so the root view can be
    // mapped back to this object.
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
    // Only BR.item is accepted, and any other id returns false to tell the caller the layout has
    // no such variable.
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
      mDirtyFlags = 0;
    }
  }
}
