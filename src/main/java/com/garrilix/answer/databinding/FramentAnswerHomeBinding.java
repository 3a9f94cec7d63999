/*
 * Exposes the home screen's views and four nested bindings for included layouts as fixed public
 * fields. It also holds two bindable variables: a ranking click handler and an untyped result. The
 * concrete subclass locates every view, builds the nested bindings and passes them all into the
 * constructor in one call. The setters are abstract so the subclass decides how a new value
 * reaches the views, while the getters just return the stored fields.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FramentAnswerHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAnchor;

  @NonNull
  public final FrameLayout flAnimContainer;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final Group gpNoWithdraw;

  /**
   * Nested binding for the background include. The subclass builds it with bind from a plain view
   * and passes null when no view sat in its slot.
   */
  @NonNull
  public final ViewBackgroundBinding includeBackground;

  /**
   * Built the same way as includeBackground: wrapped from a plain view, or null if the slot was
   * empty.
   */
  @NonNull
  public final ViewCountdownBinding includeCountdown;

  /**
   * Nested binding for the top bar include. Unlike the background and countdown bindings, it is
   * created during view mapping and registered as a contained binding, so its passes run with this
   * one's.
   */
  @NonNull
  public final ViewHomeTopBarAnswerBinding includeHomeTopBar;

  /**
   * Handled like the top bar binding: mapped as an include and flushed alongside this binding.
   */
  @NonNull
  public final ViewBottomProgressBarBinding includePassProgressBar;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final AppCompatImageView ivStartUp;

  @NonNull
  public final LottieAnimationView lavTask;

  @NonNull
  public final LottieAnimationView lavTaskLookup;

  @NonNull
  public final LottieAnimationView lavUnWithdraw;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final NestedScrollView svHome;

  @NonNull
  public final TextView tvNoWithdrawTime;

  @NonNull
  public final AppCompatTextView tvNoticeInfo;

  @NonNull
  public final TextView tvThousandsYuanTip;

  @NonNull
  public final ViewFlipper vfRollingInfo;

  /**
   * Read when bindings execute to set or clear the click listener on the ranking text view. It is
   * changed through setHandler so the change triggers a pass.
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickHandler mHandler;

  /**
   * Untyped. The subclass stores it, but no view reads it when bindings execute.
   */
  @Bindable
  protected Object mResult;

  protected FramentAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAnchor,
      FrameLayout flAnimContainer,
      FrameLayout flStatusBar,
      Group gpNoWithdraw,
      ViewBackgroundBinding includeBackground,
      ViewCountdownBinding includeCountdown,
      ViewHomeTopBarAnswerBinding includeHomeTopBar,
      ViewBottomProgressBarBinding includePassProgressBar,
      ImageView ivStart,
      AppCompatImageView ivStartUp,
      LottieAnimationView lavTask,
      LottieAnimationView lavTaskLookup,
      LottieAnimationView lavUnWithdraw,
      SwipeRefreshLayout srlRefresh,
      NestedScrollView svHome,
      TextView tvNoWithdrawTime,
      AppCompatTextView tvNoticeInfo,
      TextView tvThousandsYuanTip,
      ViewFlipper vfRollingInfo) {
    // The local field count sizes the superclass's table of observed fields. The subclass passes
    // zero, so no field is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.flAnchor = flAnchor;
    this.flAnimContainer = flAnimContainer;
    this.flStatusBar = flStatusBar;
    this.gpNoWithdraw = gpNoWithdraw;
    this.includeBackground = includeBackground;
    this.includeCountdown = includeCountdown;
    this.includeHomeTopBar = includeHomeTopBar;
    this.includePassProgressBar = includePassProgressBar;
    this.ivStart = ivStart;
    this.ivStartUp = ivStartUp;
    this.lavTask = lavTask;
    this.lavTaskLookup = lavTaskLookup;
    this.lavUnWithdraw = lavUnWithdraw;
    this.srlRefresh = srlRefresh;
    this.svHome = svHome;
    this.tvNoWithdrawTime = tvNoWithdrawTime;
    this.tvNoticeInfo = tvNoticeInfo;
    this.tvThousandsYuanTip = tvThousandsYuanTip;
    this.vfRollingInfo = vfRollingInfo;
  }

  /**
   * The subclass stores the handler, marks it dirty and requests a pass. Passing null removes the
   * ranking click listener on the next pass.
   */
  public abstract void setHandler(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickHandler handler);

  @Nullable
  public com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickHandler getHandler() {
    return mHandler;
  }

  /**
   * Accepts any type. In the subclass it is only stored.
   */
  public abstract void setResult(@Nullable Object result);

  @Nullable
  public Object getResult() {
    return mResult;
  }
}
