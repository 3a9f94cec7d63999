/*
 * Binds the game-task dialog. The constructor casts four mapped view slots into the base fields
 * and marks all bits dirty. setType and setClick both raise bit 0x1, notify observers and request
 * a rebind. executeBindings then refreshes the tab selection and the tab listeners together, while
 * setVm and setViewModel only store their values.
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

public class DialogGameTaskBindingImpl extends DialogGameTaskBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.tv_tab_first, 3);
    sViewsWithIds.put(R.id.tv_tab_second, 4);
  }

  /**
   * Starts at -1 so every bit is dirty, until invalidateAll sets 0x3; executeBindings tests only
   * bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public DialogGameTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 5 covers slots 0 to 4, which the static block assigns.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogGameTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Returns false for ids this layout does not declare; a value of the wrong type for type or
    // click throws ClassCastException.
    boolean variableSet = true;
    if (BR.type == variableId) {
      setType((Integer) variable);
    } else if (BR.vm == variableId) {
      setVm(variable);
    } else if (BR.click == variableId) {
      setClick((com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSwitchListener) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel(variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setType(@Nullable Integer type) {
    this.mType = type;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.type);
    super.requestRebind();
  }

  @Override
  public void setVm(@Nullable Object vm) {
    // Stored without a dirty bit or a rebind request, so nothing on screen changes.
    this.mVm = vm;
  }

  @Override
  public void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSwitchListener click) {
    this.mClick = click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable Object viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking a snapshot and resetting under the lock means changes that arrive mid-bind schedule
      // another pass instead of being cleared.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // The tab of the current type shows as selected.
      tvTabFirst.setSelected(mType != null && mType == 1);
      // For example, mType 2 selects only the second tab, while a null mType short-circuits before
      // unboxing and leaves both tabs unselected.
      tvTabSecond.setSelected(mType != null && mType == 2);
      // Held in a local so each listener calls the handler present at bind time; a null handler
      // removes both listeners.
      final com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSwitchListener click = mClick;
      tvTabFirst.setOnClickListener(click == null ? null : v -> click.selectFirstTab());
      tvTabSecond.setOnClickListener(click == null ? null : v -> click.selectSecondTab());
    }
  }
}
