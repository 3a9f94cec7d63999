/*
 * Binds a layout whose root is itself the content FrameLayout, so no view tree is walked; the root
 * is cast and passed straight to the base. With no variables or expressions, every rebind hook
 * does nothing.
 */
package com.example.library_mvvm.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityReplaceFragmentBindingImpl extends ActivityReplaceFragmentBinding {
  public ActivityReplaceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0, (FrameLayout) root);
    this.content.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This returns true for every variable id, although nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
