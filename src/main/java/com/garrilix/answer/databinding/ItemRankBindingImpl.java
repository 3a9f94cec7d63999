/*
 * Builds the rank-row binding and shows the rank number. setPosition stores the value, sets dirty
 * bit 0x1, notifies observers of BR.position and schedules a rebind. executeBindings then copies
 * the bits, clears them under the lock and, when bit 0x1 was set, writes the position into tvRank.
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

public class ItemRankBindingImpl extends ItemRankBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_content, 1);
    sViewsWithIds.put(R.id.tv_rank, 2);
  }

  private long mDirtyFlags = -1L;

  public ItemRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets both bits 0x1 and 0x2, so the first pass after construction always writes the rank
      // text, even before setPosition is called; with the default 0 that text is "0".
      mDirtyFlags = 0x3L;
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
      setItem(variable);
    } else if (BR.position == variableId) {
      // The value is cast to Integer and unboxed, so a null throws NullPointerException and a
      // non-Integer throws ClassCastException.
      setPosition((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable Object item) {
    // Stores the item for getItem only, because executeBindings reads no field of the item.
    this.mItem = item;
  }

  @Override
  public void setPosition(int position) {
    this.mPosition = position;
    synchronized(this) {
      // The flag is raised under the same lock that executeBindings uses to read and clear it, so
      // a change made during a pass is kept for the next pass.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners on BR.position before scheduling the rebind that refreshes tvRank.
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 decides whether the rank is written; for example, setPosition(7) followed by a pass
    // sets tvRank to "7".
    if ((dirtyFlags & 0x1L) != 0) {
      tvRank.setText(String.valueOf(mPosition));
    }
  }
}
