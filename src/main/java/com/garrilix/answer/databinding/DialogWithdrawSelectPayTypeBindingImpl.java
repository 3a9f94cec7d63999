/*
 * Locates the six dialog views in one walk of the inflated tree and passes them to the superclass.
 * A single dirty bit records whether a pass is pending. No variables or observed fields exist, so
 * each pass only resets that bit and changes no view.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

public class DialogWithdrawSelectPayTypeBindingImpl extends DialogWithdrawSelectPayTypeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The slot numbers here must line up with the casts in the private constructor. For example,
    // the zfb_layout id lands in slot 6 and is cast to LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.choice_tx, 1);
    sViewsWithIds.put(R.id.lt_tx, 2);
    sViewsWithIds.put(R.id.wx_check, 3);
    sViewsWithIds.put(R.id.wx_layout, 4);
    sViewsWithIds.put(R.id.zfb_check, 5);
    sViewsWithIds.put(R.id.zfb_layout, 6);
  }

  /**
   * Begins with all bits set so hasPendingBindings is true from construction. invalidateAll then
   * leaves only bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public DialogWithdrawSelectPayTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover indexes up to 6, the highest used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogWithdrawSelectPayTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]);
    // Drops the tag mapBindings consumed and registers this binding as the root's tag, then marks
    // it dirty and schedules the first pass.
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
    return variableSet;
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
