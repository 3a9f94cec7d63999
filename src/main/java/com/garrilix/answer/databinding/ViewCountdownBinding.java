/*
 * Binds a countdown layout whose root must be a FrameLayout containing a TextView with id
 * tv_countdown. bind looks the text view up among the root's children, fails with a
 * NullPointerException naming the missing id when it is absent, and otherwise wraps both views.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilix.answer.R;

public final class ViewCountdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCountdown;

  private ViewCountdownBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdownBinding bind(@NonNull View rootView) {
    // Returns null when no child view carries R.id.tv_countdown, which the next check turns into
    // an exception.
    TextView tvCountdown = ViewBindings.findChildViewById(rootView, R.id.tv_countdown);
    if (tvCountdown == null) {
      // Resolves the id to its resource name so the exception message names the missing view
      // rather than a bare number.
      String missingId = rootView.getResources().getResourceName(R.id.tv_countdown);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ViewCountdownBinding((FrameLayout) rootView, tvCountdown);
  }
}
