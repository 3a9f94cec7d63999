package com.common.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.scan.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Abstract binding for dialog_permssion_hint. DialogPermssionHintBindingImpl is the class the
 * mapper creates for it.
 */
public abstract class DialogPermssionHintBinding extends ViewDataBinding {

  protected DialogPermssionHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ShapeLinearLayout layContent, ShapeTextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class is built, so it must stay
    // R.layout.dialog_permssion_hint.
    return ViewDataBinding.<DialogPermssionHintBinding>inflateInternal(inflater, R.layout.dialog_permssion_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return a view with no parent.
    return ViewDataBinding.<DialogPermssionHintBinding>inflateInternal(inflater, R.layout.dialog_permssion_hint, null, false, component);
  }

  public static DialogPermssionHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermssionHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout tag belongs to dialog_permssion_hint. Otherwise the
    // mapper throws first.
    return (DialogPermssionHintBinding)bind(component, view, R.layout.dialog_permssion_hint);
  }
}
