/*
 * Abstract binding for the fragment_tool_same layout that exposes the scan ImageView and offers
 * static ways to create the binding. The inflate overloads pass the layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads pass an existing view to
 * ViewDataBinding.bind. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.ddhl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ddhl.R;

public abstract class FragmentToolSameBinding extends ViewDataBinding {
  /**
   * FragmentToolSameBindingImpl fills this from slot 2 of its bindings array, which is the slot
   * tied to R.id.iv_scan.
   */
  @NonNull
  public final ImageView ivScan;

  protected FragmentToolSameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivScan, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScan = ivScan;
  }

  @NonNull
  public static FragmentToolSameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolSameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the inflated root is returned unattached.
    return ViewDataBinding.<FragmentToolSameBinding>inflateInternal(inflater, R.layout.fragment_tool_same, null, false, component);
  }

  @NonNull
  public static FragmentToolSameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolSameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolSameBinding>inflateInternal(inflater, R.layout.fragment_tool_same, root, attachToRoot, component);
  }

  public static FragmentToolSameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolSameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the mapper building a FragmentToolSameBinding for this layout id; the
    // mapper throws if the view's tag names another layout.
    return (FragmentToolSameBinding)bind(component, view, R.layout.fragment_tool_same);
  }
}
