/*
 * Exposes the top-bar views of the answer home screen as final public fields: five images, a
 * LinearLayout and four text views. There are no bindable variables, so callers set icons and
 * texts on these fields directly, and the subclass fills them through the constructor in a fixed
 * order.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewHomeTopBarAnswerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEnergy;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final ImageView ivSwitchBg;

  @NonNull
  public final LinearLayout llSjjsb;

  @NonNull
  public final TextView stvRule;

  @NonNull
  public final ImageView toTxIv;

  @NonNull
  public final TextView tvLives;

  @NonNull
  public final TextView tvNextLiveTime;

  @NonNull
  public final TextView tvWithdrawalLimit;

  /**
   * The subclass passes these views by position from slots 1 to 10, so reordering a parameter
   * without reordering the casts would put a view into the wrong field or fail a cast.
   */
  protected ViewHomeTopBarAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEnergy,
      ImageView ivMusic,
      ImageView ivRedPacket,
      ImageView ivSwitchBg,
      LinearLayout llSjjsb,
      TextView stvRule,
      ImageView toTxIv,
      TextView tvLives,
      TextView tvNextLiveTime,
      TextView tvWithdrawalLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnergy = ivEnergy;
    this.ivMusic = ivMusic;
    this.ivRedPacket = ivRedPacket;
    this.ivSwitchBg = ivSwitchBg;
    this.llSjjsb = llSjjsb;
    this.stvRule = stvRule;
    this.toTxIv = toTxIv;
    this.tvLives = tvLives;
    this.tvNextLiveTime = tvNextLiveTime;
    this.tvWithdrawalLimit = tvWithdrawalLimit;
  }
}
