/*
 * Exposes the layout's FrameLayout as content, a final field the implementing subclass sets once
 * through the constructor.
 */
package com.example.library_mvvm.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReplaceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  protected ActivityReplaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }
}
