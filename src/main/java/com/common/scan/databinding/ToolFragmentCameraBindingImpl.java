package com.common.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.scan.BR;
import com.common.scan.R;
import com.common.scan.ui.fragment.CommonScanFragment;
import com.common.scan.ui.view.ScanUCropView;
import com.common.scan.viewmodel.ToolCameraViewModel;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.otaliastudios.cameraview.CameraView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ToolFragmentCameraBindingImpl extends ToolFragmentCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera, 1);
        sViewsWithIds.put(R.id.uCropView, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.constraintLayout, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.constraintLayout1, 7);
        sViewsWithIds.put(R.id.tabLay, 8);
        sViewsWithIds.put(R.id.shapeConstraintLayout, 9);
        sViewsWithIds.put(R.id.imageView3, 10);
        sViewsWithIds.put(R.id.shapeTextView, 11);
        sViewsWithIds.put(R.id.shapeFrameLayout, 12);
        sViewsWithIds.put(R.id.constraintLayout2, 13);
        sViewsWithIds.put(R.id.zoomSeekBar, 14);
        sViewsWithIds.put(R.id.plainView, 15);
        sViewsWithIds.put(R.id.textView, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ToolFragmentCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ToolFragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CameraView) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[7]
            , (ShapeConstraintLayout) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[13]
            , (View) bindings[15]
            , (ShapeFrameLayout) bindings[12]
            , (MagicIndicator) bindings[8]
            , (ShapeTextView) bindings[11]
            , (FrameLayout) bindings[3]
            , (ScanUCropView) bindings[2]
            , (AppCompatSeekBar) bindings[14]
            , (TextView) bindings[16]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ToolCameraViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((CommonScanFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ToolCameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public void setClick(@Nullable CommonScanFragment.ProxyClick Click) {
        this.mProxyClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
