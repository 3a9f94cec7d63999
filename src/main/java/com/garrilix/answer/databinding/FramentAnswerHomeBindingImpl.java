/*
 * Builds the home screen binding. One walk of the view tree fills a 22-slot array with mapped
 * views and two included bindings, which the constructor hands to the superclass. A single dirty
 * bit tracks the ranking click handler: setHandler sets it and requests a pass, and
 * executeBindings later clears it, attaches or removes the listener on the ranking text view, then
 * flushes the two contained bindings. invalidateAll and hasPendingBindings reach into those
 * contained bindings so the whole tree rebinds and reports together.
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

public class FramentAnswerHomeBindingImpl extends FramentAnswerHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The include table has 22 entries to match the slot count. Slot 1 is the view that contains
    // the top bar and progress bar layouts, whose bindings land in slots 2 and 3 in the order the
    // names are listed.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(1,
        new String[] {"view_home_top_bar_answer", "view_bottom_progress_bar"},
        new int[] {2, 3},
        new int[] {R.layout.view_home_top_bar_answer, R.layout.view_bottom_progress_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_anchor, 4);
    sViewsWithIds.put(R.id.fl_anim_container, 5);
    sViewsWithIds.put(R.id.fl_status_bar, 6);
    sViewsWithIds.put(R.id.gp_no_withdraw, 7);
    sViewsWithIds.put(R.id.iv_start, 8);
    sViewsWithIds.put(R.id.iv_start_up, 9);
    sViewsWithIds.put(R.id.lav_task, 10);
    sViewsWithIds.put(R.id.lav_task_lookup, 11);
    sViewsWithIds.put(R.id.lav_un_withdraw, 12);
    sViewsWithIds.put(R.id.srl_refresh, 13);
    sViewsWithIds.put(R.id.sv_home, 14);
    sViewsWithIds.put(R.id.tv_no_withdraw_time, 15);
    sViewsWithIds.put(R.id.tv_notice_info, 16);
    sViewsWithIds.put(R.id.tv_thousands_yuan_tip, 17);
    sViewsWithIds.put(R.id.vf_rolling_info, 18);
    // Slots 19 and 20 are mapped as plain views rather than includes, so the constructor wraps
    // them with bind itself. Slot 21 holds a view that the superclass does not expose.
    sViewsWithIds.put(R.id.include_background, 19);
    sViewsWithIds.put(R.id.include_countdown, 20);
    sViewsWithIds.put(R.id.tv_ranking, 21);
  }

  /**
   * Kept only here because executeBindings attaches the handler's click listener to it.
   */
  @NonNull
  private final android.widget.TextView tvRanking;

  /**
   * All bits are set at first. invalidateAll in the constructor narrows this to 0x1, the only bit
   * this class tests.
   */
  private long mDirtyFlags = -1L;

  public FramentAnswerHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twenty-two slots cover indexes up to 21, the ranking text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FramentAnswerHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , bindings[19] != null ? ViewBackgroundBinding.bind((View) bindings[19]) : null
        , bindings[20] != null ? ViewCountdownBinding.bind((View) bindings[20]) : null
        , (ViewHomeTopBarAnswerBinding) bindings[2]
        , (ViewBottomProgressBarBinding) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (com.airbnb.lottie.LottieAnimationView) bindings[10]
        , (com.airbnb.lottie.LottieAnimationView) bindings[11]
        , (com.airbnb.lottie.LottieAnimationView) bindings[12]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
        , (androidx.core.widget.NestedScrollView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ViewFlipper) bindings[18]);
    this.tvRanking = (android.widget.TextView) bindings[21];
    // Clears the tags mapBindings read on the root and on the include container in slot 1.
    root.setTag(null);
    ((View) bindings[1]).setTag(null);
    // Registering the included bindings as contained links them to this binding, so their passes
    // are driven from here and executeBindings can flush them in order.
    setContainedBinding(this.includeHomeTopBar);
    setContainedBinding(this.includePassProgressBar);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Marks the handler bit dirty and invalidates both included bindings before scheduling one pass,
   * so the next pass refreshes every view in the tree.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    includeHomeTopBar.invalidateAll();
    includePassProgressBar.invalidateAll();
    requestRebind();
  }

  /**
   * True if this binding's bit is set or either included binding still has work, checked in that
   * order.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return includeHomeTopBar.hasPendingBindings() || includePassProgressBar.hasPendingBindings();
  }

  /**
   * Dispatches by variable id. The handler id goes through setHandler with a cast, so a value of
   * another type throws ClassCastException. The result id goes to setResult. Any other id returns
   * false, telling the caller this layout has no such variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.handler == variableId) {
      setHandler((com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickHandler) variable);
    } else if (BR.result == variableId) {
      setResult(variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the handler before setting the bit so the coming pass reads the new value.
   * notifyPropertyChanged informs listeners on BR.handler, then requestRebind schedules
   * executeBindings. Setting the same handler twice still causes a pass.
   */
  @Override
  public void setHandler(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickHandler handler) {
    this.mHandler = handler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  /**
   * Only assigns the field. No bit is set and no pass is requested, and executeBindings never
   * reads it.
   */
  @Override
  public void setResult(@Nullable Object result) {
    this.mResult = result;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Copies and clears the flags under the lock, so a setter running during the pass sets a fresh
   * bit and schedules another pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, after setHandler(h) the flags are 0x1, so the listener is replaced with one
    // that calls h.onRankingClick(). With a null handler the listener is removed and clicks do
    // nothing.
    if ((dirtyFlags & 0x1L) != 0) {
      // Copying mHandler into a final local lets the lambda keep the handler seen in this pass
      // even if mHandler changes later.
      final com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickHandler handler = mHandler;
      tvRanking.setOnClickListener(handler == null ? null : v -> handler.onRankingClick());
    }
    // The included bindings are flushed after this one's views on every pass, whether or not the
    // handler bit was dirty.
    executeBindingsOn(includeHomeTopBar);
    executeBindingsOn(includePassProgressBar);
  }
}
