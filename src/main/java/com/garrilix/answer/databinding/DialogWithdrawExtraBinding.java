/*
 * Holds direct references to the seven views of a withdraw dialog layout so callers can reach them
 * without lookups: two frame containers, four images and a recycler. A subclass finds the views
 * and passes them in. Each field is assigned once in the constructor and never reassigned.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogWithdrawExtraBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycler;

  protected DialogWithdrawExtraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      FrameLayout adLayout,
      ImageView closeButton,
      ImageView confirmButton,
      ImageView ivAction,
      ImageView ivClose,
      RecyclerView recycler) {
    // The local field count sizes the superclass's table of observed fields. The subclass passes
    // zero, so nothing is observed for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.ivAction = ivAction;
    this.ivClose = ivClose;
    this.recycler = recycler;
  }
}
