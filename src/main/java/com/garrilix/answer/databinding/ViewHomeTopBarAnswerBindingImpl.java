/*
 * Builds the home top-bar binding. The static table maps ten ids to slots 1 to 10, mapBindings
 * collects those views from the root, and the private constructor casts them into the base fields
 * in slot order. With no variables, the dirty flag is set to 0x1 at construction and cleared on
 * the first pass.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

public class ViewHomeTopBarAnswerBindingImpl extends ViewHomeTopBarAnswerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // A slot must match its cast below; for example, R.id.ll_sjjsb is slot 5 and must be a
    // LinearLayout, while R.id.stv_rule is slot 6 and must be a TextView.
    sViewsWithIds.put(R.id.iv_energy, 1);
    sViewsWithIds.put(R.id.iv_music, 2);
    sViewsWithIds.put(R.id.iv_red_packet, 3);
    sViewsWithIds.put(R.id.iv_switch_bg, 4);
    sViewsWithIds.put(R.id.ll_sjjsb, 5);
    sViewsWithIds.put(R.id.stv_rule, 6);
    sViewsWithIds.put(R.id.to_tx_iv, 7);
    sViewsWithIds.put(R.id.tv_lives, 8);
    sViewsWithIds.put(R.id.tv_next_live_time, 9);
    sViewsWithIds.put(R.id.tv_withdrawal_limit, 10);
  }

  /**
   * Begins with all bits set, and the constructor's invalidateAll replaces this with 0x1.
   */
  private long mDirtyFlags = -1L;

  public ViewHomeTopBarAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 11 gives slots 0 to 10, and slot 0 is not read here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ViewHomeTopBarAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]);
    root.setTag(null);
    // Removes any tag on the root and then stores this binding on the root so the view maps back
    // to it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting 0x1 makes hasPendingBindings report true until the scheduled pass runs.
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
    // The layout declares no variables, yet every id is answered with true and the value is
    // discarded.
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
      // Clearing the flag is all a pass does, since no view is written from data.
      mDirtyFlags = 0;
    }
  }
}
