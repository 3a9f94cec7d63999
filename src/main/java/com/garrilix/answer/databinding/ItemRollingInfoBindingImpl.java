/*
 * Builds the rolling-info binding, which shows a Broadcast's content in the root view. setItem
 * stores the item, sets dirty bit 0x1, notifies BR.item and schedules a rebind. executeBindings
 * takes the bits and clears them under the lock, and when bit 0x1 is set it writes the content to
 * the root, which must be a TextView.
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

public class ItemRollingInfoBindingImpl extends ItemRollingInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Null here means mapBindings looks up no child views by id, and only the root is bound.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public ItemRollingInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot is enough because no child view is collected, and the three-argument constructor
    // ignores the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemRollingInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks bit 0x1, so the first pass after construction writes the root text even if no item
      // has been set.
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
      // The cast throws ClassCastException for a value that is not a Broadcast, while null passes
      // and later clears the text.
      setItem((com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Broadcast) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Broadcast item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of BR.item are told first, then the rebind is requested, and the text changes only
    // when that pass runs.
    notifyPropertyChanged(BR.item);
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
    // With a null item the text is set to null, which empties the view; otherwise it takes
    // getContent() from the item.
    if ((dirtyFlags & 0x1L) != 0) {
      ((android.widget.TextView) getRoot()).setText(mItem == null ? null : mItem.getContent());
    }
  }
}
