package com.common.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.scan.R;
import com.common.scan.ui.fragment.CommonScanFragment;
import com.common.scan.ui.view.ScanUCropView;
import com.common.scan.viewmodel.ToolCameraViewModel;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.otaliastudios.cameraview.CameraView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract binding for tool_fragment_camera. It exposes the views as public final fields and has
 * two bindable variables, mViewModel and mClick.
 */
public abstract class ToolFragmentCameraBinding extends ViewDataBinding {

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ShapeConstraintLayout shapeConstraintLayout;

  @NonNull
  public final ShapeFrameLayout shapeFrameLayout;

  @NonNull
  public final ScanUCropView uCropView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final MagicIndicator tabLay;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatSeekBar zoomSeekBar;

  @NonNull
  public final View plainView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ShapeTextView shapeTextView;

  /**
   * Can be null, since setViewModel accepts null.
   */
  @Bindable
  protected ToolCameraViewModel mViewModel;

  /**
   * Can be null, since setClick accepts null.
   */
  @Bindable
  protected CommonScanFragment.ProxyClick mClick;

  /**
   * The parameter order differs from the field order, and several parameters share a type
   * (ImageView, ConstraintLayout). Passing arguments in the wrong order still compiles but
   * silently swaps views, so callers must match this order exactly.
   */
  protected ToolFragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cameraView, ConstraintLayout constraintLayout, ImageView imageView,
      ConstraintLayout constraintLayout1, ShapeConstraintLayout shapeConstraintLayout,
      ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout2, View plainView,
      ShapeFrameLayout shapeFrameLayout, MagicIndicator magicIndicator, ShapeTextView shapeTextView,
       FrameLayout frameLayout, ScanUCropView cropView, AppCompatSeekBar seekBar,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = cameraView;
    this.constraintLayout1 = constraintLayout1;
    // The parameter named imageView is stored in imageView1.
    this.imageView1 = imageView;
    this.shapeConstraintLayout = shapeConstraintLayout;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.tabLay = magicIndicator;
    this.constraintLayout2 = constraintLayout2;
    this.frameLayout = frameLayout;
    this.uCropView = cropView;
    this.plainView = plainView;
    this.zoomSeekBar = seekBar;
    this.textView = textView;
    this.shapeTextView = shapeTextView;
    this.shapeFrameLayout = shapeFrameLayout;
  }

  @NonNull
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class is built, so it must stay
    // R.layout.tool_fragment_camera.
    return ViewDataBinding.<ToolFragmentCameraBinding>inflateInternal(inflater, R.layout.tool_fragment_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return a view with no parent.
    return ViewDataBinding.<ToolFragmentCameraBinding>inflateInternal(inflater, R.layout.tool_fragment_camera, null, false, component);
  }

  public static ToolFragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout tag belongs to tool_fragment_camera.
    return (ToolFragmentCameraBinding)bind(component, view, R.layout.tool_fragment_camera);
  }

  /**
   * Accepts null. The value is kept in mViewModel.
   */
  public abstract void setViewModel(@Nullable ToolCameraViewModel viewModel);

  public abstract void setClick(@Nullable CommonScanFragment.ProxyClick click);
}
