/*
 * Exposes a home layout's views as fixed public fields: a list, a progress bar, a rolling info
 * flipper, a music switch and several text views. It also holds one nested binding for a title
 * include and two untyped bindable variables. The subclass finds every view and passes them into
 * the constructor in one call. The abstract setters let it decide what a new variable value does,
 * while the getters return the stored field.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.widget.PullRefreshLayout;

public abstract class FramentAnswerWinHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGoAnswer;

  @NonNull
  public final FrameLayout flStatusBar;

  /**
   * Built by the subclass with bind from a plain view, and null when no view was found in its
   * slot.
   */
  @NonNull
  public final ViewBackgroundBinding includeTitle;

  @NonNull
  public final ImageView ivAnswerBtn;

  @NonNull
  public final ImageView ivMusicSwitch;

  @NonNull
  public final RecyclerView rvPass;

  @NonNull
  public final FrameLayout sclMusicSwitch;

  @NonNull
  public final TextView stvRule;

  @NonNull
  public final TextView stvScrollTip;

  @NonNull
  public final PullRefreshLayout swipeRefresh;

  @NonNull
  public final ProgressBar tpbPassProgressbar;

  @NonNull
  public final TextView tvPassDesc;

  @NonNull
  public final TextView tvPassTip;

  @NonNull
  public final ViewFlipper vfRollingInfo;

  /**
   * Untyped and returned only by getProxy. The subclass stores a new value without requesting a
   * pass.
   */
  @Bindable
  protected Object mProxy;

  /**
   * Handled like mProxy: stored on set, returned by getHomeResult, and read by no binding step.
   */
  @Bindable
  protected Object mHomeResult;

  protected FramentAnswerWinHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGoAnswer,
      FrameLayout flStatusBar,
      ViewBackgroundBinding includeTitle,
      ImageView ivAnswerBtn,
      ImageView ivMusicSwitch,
      RecyclerView rvPass,
      FrameLayout sclMusicSwitch,
      TextView stvRule,
      TextView stvScrollTip,
      PullRefreshLayout swipeRefresh,
      ProgressBar tpbPassProgressbar,
      TextView tvPassDesc,
      TextView tvPassTip,
      ViewFlipper vfRollingInfo) {
    // Zero is the count the subclass passes, so the superclass observes no fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.clGoAnswer = clGoAnswer;
    this.flStatusBar = flStatusBar;
    this.includeTitle = includeTitle;
    this.ivAnswerBtn = ivAnswerBtn;
    this.ivMusicSwitch = ivMusicSwitch;
    this.rvPass = rvPass;
    this.sclMusicSwitch = sclMusicSwitch;
    this.stvRule = stvRule;
    this.stvScrollTip = stvScrollTip;
    this.swipeRefresh = swipeRefresh;
    this.tpbPassProgressbar = tpbPassProgressbar;
    this.tvPassDesc = tvPassDesc;
    this.tvPassTip = tvPassTip;
    this.vfRollingInfo = vfRollingInfo;
  }

  /**
   * The subclass's setVariable calls this when the id matches BR.proxy, and a value of any type is
   * accepted.
   */
  public abstract void setProxy(@Nullable Object proxy);

  @Nullable
  public Object getProxy() {
    return mProxy;
  }

  /**
   * Reached from setVariable for the BR.homeResult id. The subclass only keeps the value.
   */
  public abstract void setHomeResult(@Nullable Object homeResult);

  @Nullable
  public Object getHomeResult() {
    return mHomeResult;
  }
}
