/*
 * Binds the camera scan page's views to a ToolCameraViewModel and a click proxy. The constructor
 * finds the tagged views once, gives the public ones to the base class and keeps six privately,
 * then marks everything dirty and asks for a rebind. Setting either variable, or a change in any
 * of the seven observed LiveData, sets a single dirty bit. executeBindings then clears that bit
 * and rewrites every text, visibility and click listener from the current values.
 */
package com.common.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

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
        // Maps each view id to its slot in the bindings array; slot 0 is the root and 1 to 22
        // follow, hence the 23 passed to mapBindings.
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
        sViewsWithIds.put(R.id.scanBack, 17);
        sViewsWithIds.put(R.id.scanFlash, 18);
        sViewsWithIds.put(R.id.scanHint, 19);
        sViewsWithIds.put(R.id.scanItemDesc, 20);
        sViewsWithIds.put(R.id.scanLoading, 21);
        sViewsWithIds.put(R.id.scanLoadingText, 22);
    }
    /**
     * The mboundView fields hold slot 0 and slots 17 to 22 (scanBack, scanFlash, scanHint,
     * scanItemDesc, scanLoading, scanLoadingText), which the base class does not expose.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView17;
    @NonNull
    private final ImageView mboundView18;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final LinearLayout mboundView21;
    @NonNull
    private final TextView mboundView22;

    public ToolFragmentCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ToolFragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData slots, 0 to 6, that executeBindings registers; each index
        // below must be the slot of the view that its base field stands for, or the cast fails.
        super(bindingComponent, root, 7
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
        this.mboundView17 = (ImageView) bindings[17];
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView21 = (LinearLayout) bindings[21];
        this.mboundView22 = (TextView) bindings[22];
        setRootTag(root);
        // Starting dirty makes the first executeBindings fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit stands for all state, so any invalidation rebinds every view.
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
        invalidateAll();
    }

    public void setClick(@Nullable CommonScanFragment.ProxyClick Click) {
        this.mClick = Click;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Whichever LiveData slot changed, the same bit is set, and true asks for a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the values are read, so a change that arrives during this
            // pass sets the bit again.
            mDirtyFlags = 0;
        }
        final CommonScanFragment.ProxyClick click = mClick;
        final ToolCameraViewModel vm = mViewModel;
        // With a null view model every LiveData here is null: the texts are cleared and the views
        // they toggle are hidden.
        LiveData<String> captureHint = vm == null ? null : vm.captureHint();
        LiveData<String> itemDesc = vm == null ? null : vm.itemDesc();
        LiveData<Boolean> loadingShow = vm == null ? null : vm.loadingShow();
        LiveData<String> loadingText = vm == null ? null : vm.loadingText();
        LiveData<Boolean> tabShow = vm == null ? null : vm.tabShow();
        LiveData<Boolean> tipsShow = vm == null ? null : vm.tipsShow();
        updateLiveDataRegistration(0, captureHint);
        updateLiveDataRegistration(1, itemDesc);
        updateLiveDataRegistration(2, loadingShow);
        updateLiveDataRegistration(3, loadingText);
        updateLiveDataRegistration(4, tabShow);
        updateLiveDataRegistration(5, tipsShow);
        LiveData<Boolean> captureState = vm == null ? null : vm.captureState();
        updateLiveDataRegistration(6, captureState);
        // Only a TRUE value shows a view; a null LiveData, a null value or FALSE gives GONE. For
        // example, captureState TRUE makes uCropView VISIBLE.
        uCropView.setVisibility(captureState != null && Boolean.TRUE.equals(captureState.getValue()) ? View.VISIBLE : View.GONE);
        mboundView19.setText(captureHint == null ? null : captureHint.getValue());
        mboundView20.setText(itemDesc == null ? null : itemDesc.getValue());
        mboundView20.setVisibility(tipsShow != null && Boolean.TRUE.equals(tipsShow.getValue()) ? View.VISIBLE : View.GONE);
        mboundView21.setVisibility(loadingShow != null && Boolean.TRUE.equals(loadingShow.getValue()) ? View.VISIBLE : View.GONE);
        mboundView22.setText(loadingText == null ? null : loadingText.getValue());
        // Unlike the others, tabLay falls back to INVISIBLE, so it keeps its space in the layout
        // while hidden.
        tabLay.setVisibility(tabShow != null && Boolean.TRUE.equals(tabShow.getValue()) ? View.VISIBLE : View.INVISIBLE);
        // With no click proxy every listener is removed, so taps do nothing.
        shapeConstraintLayout.setOnClickListener(click == null ? null : v -> click.onTakePicture());
        shapeTextView.setOnClickListener(click == null ? null : v -> click.selectImage());
        shapeFrameLayout.setOnClickListener(click == null ? null : v -> click.onSwitchCamera());
        mboundView17.setOnClickListener(click == null ? null : v -> click.onBack());
        mboundView18.setOnClickListener(click == null ? null : v -> click.onToggleFlash());
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single bit
     * 0x1 that the rest of the class uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
