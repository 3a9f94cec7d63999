/*
 * Locates the win home views in one walk of the inflated tree, wraps the title view in its own
 * binding and hands everything to the superclass. The two variables are only stored. A single
 * dirty bit is set by invalidateAll and cleared by executeBindings, which updates no view, so a
 * pass here only resets the pending state.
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

public class FramentAnswerWinHomeBindingImpl extends FramentAnswerWinHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must match the casts in the private constructor. The title is mapped at slot 14
    // as a plain view, which is why sIncludes stays null.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_go_answer, 1);
    sViewsWithIds.put(R.id.fl_status_bar, 2);
    sViewsWithIds.put(R.id.iv_answer_btn, 3);
    sViewsWithIds.put(R.id.iv_music_switch, 4);
    sViewsWithIds.put(R.id.rv_pass, 5);
    sViewsWithIds.put(R.id.scl_music_switch, 6);
    sViewsWithIds.put(R.id.stv_rule, 7);
    sViewsWithIds.put(R.id.stv_scroll_tip, 8);
    sViewsWithIds.put(R.id.swipe_refresh, 9);
    sViewsWithIds.put(R.id.tpb_pass_progressbar, 10);
    sViewsWithIds.put(R.id.tv_pass_desc, 11);
    sViewsWithIds.put(R.id.tv_pass_tip, 12);
    sViewsWithIds.put(R.id.vf_rolling_info, 13);
    sViewsWithIds.put(R.id.include_title, 14);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows them to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FramentAnswerWinHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots cover indexes up to 14, the highest used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FramentAnswerWinHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If slot 14 is empty, includeTitle becomes null instead of a binding.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , bindings[14] != null ? ViewBackgroundBinding.bind((View) bindings[14]) : null
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.garrilix.common.widget.PullRefreshLayout) bindings[9]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ViewFlipper) bindings[13]);
    // Clears the tag mapBindings used and tags the root with this binding, then marks it dirty and
    // schedules the first pass.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the only bit in use and schedules a pass. That pass clears the bit without touching any
   * view.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True only between invalidateAll and the next executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Both known ids are stored without a cast because the setters take Object. Any other id returns
   * false, so the caller learns the variable does not belong here.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.proxy == variableId) {
      setProxy(variable);
    } else if (BR.homeResult == variableId) {
      setHomeResult(variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only assigns the field. No dirty bit or pass follows, so a new proxy is visible only through
   * getProxy.
   */
  @Override
  public void setProxy(@Nullable Object proxy) {
    this.mProxy = proxy;
  }

  /**
   * Same as setProxy: the value is kept and nothing is rebound.
   */
  @Override
  public void setHomeResult(@Nullable Object homeResult) {
    this.mHomeResult = homeResult;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * No view depends on a variable, so the pass only resets the flags, after which
   * hasPendingBindings returns false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
