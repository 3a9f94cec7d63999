package com.common.scan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.scan.databinding.DialogPermssionHintBindingImpl;
import com.common.scan.databinding.ToolFragmentCameraBindingImpl;
import com.common.scan.databinding.ToolFragmentGoodsScanResultBindingImpl;
import com.common.scan.databinding.ToolItemAdListBindingImpl;
import com.common.scan.databinding.ToolItemGoodsListBindingImpl;
import com.common.scan.databinding.ToolScanningLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-bound layouts to their binding classes. Layouts from other modules are
 * resolved through the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local index from 1 to 6. SparseIntArray.get returns 0 for an
   * absent key, so 0 means the layout is not one of these six.
   */
  private static final SparseIntArray layoutToIndex = new SparseIntArray(6);

  static {
    layoutToIndex.put(R.layout.dialog_permssion_hint, 1);
    layoutToIndex.put(R.layout.tool_fragment_camera, 2);
    layoutToIndex.put(R.layout.tool_fragment_goods_scan_result, 3);
    layoutToIndex.put(R.layout.tool_item_ad_list, 4);
    layoutToIndex.put(R.layout.tool_item_goods_list, 5);
    layoutToIndex.put(R.layout.tool_scanning_loading, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutToIndex.get(layoutId);
    // An index of 0 skips straight to returning null.
    if(localizedLayoutId > 0) {
      // The view's tag must be the exact "layout/<name>_0" string. A null tag throws rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A known layout with any other tag throws IllegalArgumentException instead of falling
          // through to null.
          if("layout/dialog_permssion_hint_0".equals(tag)) {
            return new DialogPermssionHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permssion_hint is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/tool_fragment_camera_0".equals(tag)) {
            return new ToolFragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_camera is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/tool_fragment_goods_scan_result_0".equals(tag)) {
            return new ToolFragmentGoodsScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_goods_scan_result is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/tool_item_ad_list_0".equals(tag)) {
            return new ToolItemAdListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_item_ad_list is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/tool_item_goods_list_0".equals(tag)) {
            return new ToolItemGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_item_goods_list is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/tool_scanning_loading_0".equals(tag)) {
            return new ToolScanningLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_scanning_loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // These keys must match the tag strings checked in getDataBinder(View) exactly.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only views[0] is checked for a tag. A missing tag throws even though the result is null.
    int localizedLayoutId = layoutToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * BR ids 0 to 11 mapped to variable names. Ids 0, 2 and 5 are the values of BR._all, click and
   * errorDes.
   */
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

  /**
   * The reverse of the tag checks: tag string to layout resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/dialog_permssion_hint_0", R.layout.dialog_permssion_hint);
      sKeys.put("layout/tool_fragment_camera_0", R.layout.tool_fragment_camera);
      sKeys.put("layout/tool_fragment_goods_scan_result_0", R.layout.tool_fragment_goods_scan_result);
      sKeys.put("layout/tool_item_ad_list_0", R.layout.tool_item_ad_list);
      sKeys.put("layout/tool_item_goods_list_0", R.layout.tool_item_goods_list);
      sKeys.put("layout/tool_scanning_loading_0", R.layout.tool_scanning_loading);
    }
  }
}
