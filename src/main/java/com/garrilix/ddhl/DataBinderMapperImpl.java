/*
 * Resolves data bindings for the com.garrilix.ddhl layouts, and only fragment_tool_same is
 * registered here. getDataBinder first turns a layout resource id into a small index through
 * layoutIdToIndex. It then checks that the root view's tag is the exact expected string, and only
 * then builds a FragmentToolSameBindingImpl. getLayoutId maps that tag string back to the layout
 * id, and convertBrIdToString turns a local variable id into its name. Layouts this mapper does
 * not own are left to the seven mappers returned by collectDependencies.
 */
package com.garrilix.ddhl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ddhl.databinding.FragmentToolSameBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The index starts at 1 because SparseIntArray.get returns 0 for an absent key, so 0 always
   * means a layout this mapper does not know.
   */
  private static final int LAYOUT_FRAGMENTTOOLSAME = 1;

  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(1);

  static {
    layoutIdToIndex.put(R.layout.fragment_tool_same, LAYOUT_FRAGMENTTOOLSAME);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.scan.DataBinderMapperImpl());
    result.add(new com.common.setting.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // For any layout id other than fragment_tool_same the lookup gives 0, the view is never
    // touched and null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTTOOLSAME: {
          // The tag must match in full; a view tagged for another layout throws with the received
          // tag in the message instead of being bound with the wrong class.
          if ("layout/fragment_tool_same_0".equals(tag)) {
            return new FragmentToolSameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_same is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_tool_same_0" gives R.layout.fragment_tool_same, while any other
    // string, even one lacking only the _0 ending, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so 11 gives "vm" and 12 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "data");
      sKeys.put(5, "errorDes");
      sKeys.put(6, "errorDescription");
      sKeys.put(7, "isTransparent");
      sKeys.put(8, "mIsTransparent");
      sKeys.put(9, "resource");
      sKeys.put(10, "type");
      sKeys.put(11, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_tool_same_0", com.garrilix.ddhl.R.layout.fragment_tool_same);
    }
  }
}
