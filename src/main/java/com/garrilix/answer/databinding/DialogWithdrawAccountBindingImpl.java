/*
 * Binds the withdraw-account dialog: mapBindings fills nine view slots, which the constructor
 * casts into the base fields. Unlike the other bindings here, setHandler attaches the click
 * listeners directly when it is called rather than through a dirty bit. As a result,
 * executeBindings has nothing to update and only resets the flags.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

public class DialogWithdrawAccountBindingImpl extends DialogWithdrawAccountBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_container, 1);
    sViewsWithIds.put(R.id.btn_confirm, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
    sViewsWithIds.put(R.id.tv_money, 5);
    sViewsWithIds.put(R.id.tv_tips, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
    sViewsWithIds.put(R.id.view_divider, 8);
    // Slot 9 is read as tvCustomerService, even though that view is the fifth constructor
    // argument.
    sViewsWithIds.put(R.id.tv_customer_service, 9);
  }

  private long mDirtyFlags = -1L;

  public DialogWithdrawAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 10 holds slots 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogWithdrawAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[8]);
    root.setTag(null);
    setRootTag(root);
    // Leaves one dirty bit set, so hasPendingBindings reports true until the first executeBindings
    // clears it.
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
    // A handler of another type, or an extraCount that is not an Integer, throws
    // ClassCastException; unknown ids return false.
    boolean variableSet = true;
    if (BR.handler == variableId) {
      setHandler((WithdrawAccountDialog.ActionHandler) variable);
    } else if (BR.extraCount == variableId) {
      setExtraCount((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable WithdrawAccountDialog.ActionHandler handler) {
    this.mHandler = handler;
    // Runs synchronously on the caller's thread. Passing null removes all three listeners, and
    // each lambda keeps the handler given here until setHandler is called again.
    ivClose.setOnClickListener(handler == null ? null : v -> handler.dismissDialog());
    btnConfirm.setOnClickListener(handler == null ? null : v -> handler.onContinue());
    tvCustomerService.setOnClickListener(handler == null ? null : v -> handler.openCustomerService());
  }

  @Override
  public void setExtraCount(@Nullable Integer extraCount) {
    // Stored only, with no dirty bit or rebind.
    this.mExtraCount = extraCount;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole bind step, because the views already received their
      // listeners in setHandler.
      mDirtyFlags = 0;
    }
  }
}
