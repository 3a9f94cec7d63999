/*
 * Holds references to the six views of a pay type selection dialog: four text views and two linear
 * layouts. A subclass locates them and passes them in. The fields are fixed once the constructor
 * returns.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView choiceTx;

  @NonNull
  public final TextView ltTx;

  @NonNull
  public final TextView wxCheck;

  @NonNull
  public final LinearLayout wxLayout;

  @NonNull
  public final TextView zfbCheck;

  @NonNull
  public final LinearLayout zfbLayout;

  protected DialogWithdrawSelectPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView choiceTx,
      TextView ltTx,
      TextView wxCheck,
      LinearLayout wxLayout,
      TextView zfbCheck,
      LinearLayout zfbLayout) {
    // Zero is passed up by the subclass as the local field count, so the superclass watches no
    // observable fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceTx = choiceTx;
    this.ltTx = ltTx;
    this.wxCheck = wxCheck;
    this.wxLayout = wxLayout;
    this.zfbCheck = zfbCheck;
    this.zfbLayout = zfbLayout;
  }
}
