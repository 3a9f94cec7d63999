/*
 * Declares the view references and bindable state for the red-packet dialog, with abstract setters
 * so the Impl subclass decides which changes schedule a rebind. The constructor only stores the
 * views that the subclass takes from its mapped bindings array. The getters return whatever the
 * setters last stored.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.mvvm.ui.dialog.AnswerRedPacketDialog;

public abstract class DialogAnswerRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView hightText;

  /**
   * Null when the layout has no view at that slot; the Impl binds the included layout only when
   * the view is present.
   */
  @Nullable
  public final ViewBackgroundBinding includedBinding;

  @NonNull
  public final ImageView ivSmallRedPacket;

  @NonNull
  public final TextView jinDuText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView takeButton;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * Kept as an untyped Object; setResponse stores it without marking anything dirty.
   */
  @Bindable
  protected Object mResponse;

  /**
   * Supplies the take, small-red-packet and close click listeners; a null value clears all three
   * on the next bind.
   */
  @Bindable
  protected AnswerRedPacketDialog.DialogClickHandler mClick;

  /**
   * Switches ivSmallRedPacket between VISIBLE and GONE on the next bind.
   */
  @Bindable
  protected boolean mShowSmallRedPacket;

  /**
   * The parameter order is a contract with the Impl constructor, which passes slot 11 first as
   * closeButton; reorder both together.
   */
  protected DialogAnswerRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton,
      TextView hightText,
      ViewBackgroundBinding includedBinding,
      ImageView ivSmallRedPacket,
      TextView jinDuText,
      ProgressBar progressBar,
      TextView progressText,
      TextView takeButton,
      TextView textOne,
      TextView textThree,
      TextView textTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.hightText = hightText;
    this.includedBinding = includedBinding;
    this.ivSmallRedPacket = ivSmallRedPacket;
    this.jinDuText = jinDuText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.takeButton = takeButton;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
  }

  public abstract void setResponse(@Nullable Object response);

  @Nullable
  public Object getResponse() {
    return mResponse;
  }

  public abstract void setClick(@Nullable AnswerRedPacketDialog.DialogClickHandler click);

  @Nullable
  public AnswerRedPacketDialog.DialogClickHandler getClick() {
    return mClick;
  }

  public abstract void setShowSmallRedPacket(boolean showSmallRedPacket);

  public boolean getShowSmallRedPacket() {
    return mShowSmallRedPacket;
  }
}
