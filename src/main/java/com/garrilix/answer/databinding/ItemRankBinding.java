/*
 * Exposes the content and rank text views of a rank row and carries two bindable variables, an
 * untyped item and an int position. Subclasses implement both setters, and the getters return the
 * stored values.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRankBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRank;

  @Bindable
  protected Object mItem;

  /**
   * Being an int, this defaults to 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  protected ItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent,
      TextView tvRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvRank = tvRank;
  }

  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }
}
