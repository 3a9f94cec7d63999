/*
 * Exposes the five views of a bottom progress bar (the progress bar and four text views) as final
 * public fields. There are no bindable variables, so callers update these views directly.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBottomProgressBarBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCgNum;

  @NonNull
  public final TextView tvPassProgressTime;

  @NonNull
  public final TextView tvPassedCount;

  @NonNull
  public final TextView tvRemainingTime;

  /**
   * Views are assigned from the subclass's positional casts, so parameter order must match its
   * slots 1 to 5.
   */
  protected ViewBottomProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar,
      TextView tvCgNum,
      TextView tvPassProgressTime,
      TextView tvPassedCount,
      TextView tvRemainingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvCgNum = tvCgNum;
    this.tvPassProgressTime = tvPassProgressTime;
    this.tvPassedCount = tvPassedCount;
    this.tvRemainingTime = tvRemainingTime;
  }
}
