/*
 * Maps this module's single layout to ActivityReplaceFragmentBindingImpl. getDataBinder compares
 * the layout id, then the root view's tag, and getLayoutId compares the tag string directly, so no
 * lookup tables are needed. Any other layout id yields null, and any other tag yields 0.
 */
package com.example.library_mvvm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ActivityReplaceFragmentBindingImpl;

/** The data binding mapper of module com.example.library_mvvm: its one layout, activity_replace_fragment. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.activity_replace_fragment) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if ("layout/activity_replace_fragment_0".equals(tag)) {
      return new ActivityReplaceFragmentBindingImpl(component, view);
    }
    // The right layout id with any other tag throws instead of returning null.
    throw new IllegalArgumentException("The tag for activity_replace_fragment is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Calling equals on the literal handles a null tag, which gives 0.
    return "layout/activity_replace_fragment_0".equals(tag) ? R.layout.activity_replace_fragment : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
