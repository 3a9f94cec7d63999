/*
 * Wraps a root view in a view binding that has no child fields. Calling bind with a non-null view
 * is the only way to build it, and getRoot returns that view.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBackgroundBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewBackgroundBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackgroundBinding bind(@NonNull View rootView) {
    // Rejects null up front with a NullPointerException that names "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewBackgroundBinding(rootView);
  }
}
