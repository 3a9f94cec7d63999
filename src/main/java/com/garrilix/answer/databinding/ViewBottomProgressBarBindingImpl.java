/*
 * Builds the bottom-progress-bar binding. mapBindings collects the five views into slots 1 to 5
 * using the id table, and the private constructor casts them into the base fields. With no
 * variables, the dirty flag only moves from 0x1 at construction back to 0 after the first pass.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

public class ViewBottomProgressBarBindingImpl extends ViewBottomProgressBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots here must match the casts below; for example, R.id.tv_remaining_time is slot 5, the
    // last TextView passed up.
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.tv_cg_num, 2);
    sViewsWithIds.put(R.id.tv_pass_progress_time, 3);
    sViewsWithIds.put(R.id.tv_passed_count, 4);
    sViewsWithIds.put(R.id.tv_remaining_time, 5);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ViewBottomProgressBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 6 covers slots 0 to 5, and slot 0 is never read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewBottomProgressBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
    root.setTag(null);
    // Clears the root's tag and then records this binding on it, so the root view maps back to
    // this object.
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
    // No variable is declared, yet every id is reported as set and the value is ignored.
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
      // A pass only resets the flag, because no view is written from data.
      mDirtyFlags = 0;
    }
  }
}
