/*
 * Binds the goods result page. A title LiveData from ToolScanResultViewModel feeds the
 * record-operate text, the back view gets the click proxy's close action, and the text's own click
 * goes to the view model's record action. Setting a variable, or a title change, sets one dirty
 * bit. executeBindings clears it and rewrites the text and both listeners.
 */
package com.common.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.common.scan.BR;
import com.common.scan.R;
import com.common.scan.ui.fragment.ToolGoodsScanResultFragment;
import com.common.scan.viewmodel.ToolScanResultViewModel;
import com.google.android.material.appbar.AppBarLayout;

public class ToolFragmentGoodsScanResultBindingImpl extends ToolFragmentGoodsScanResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 follow the root's slot 0, hence the 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.leftIconIv, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.topBar, 5);
        sViewsWithIds.put(R.id.scanResultBack, 6);
        sViewsWithIds.put(R.id.scanRecordOperate, 7);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final View mboundView6;
    @NonNull
    private final TextView mboundView7;

    public ToolFragmentGoodsScanResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ToolFragmentGoodsScanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the title LiveData, registered in slot 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[4]
            , (FrameLayout) bindings[5]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView7 = (TextView) bindings[7];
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
        if (BR.click == variableId) {
            setClick((ToolGoodsScanResultFragment.ClickProxy) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ToolScanResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable ToolGoodsScanResultFragment.ClickProxy Click) {
        this.mClick = Click;
        invalidateAll();
    }

    public void setViewModel(@Nullable ToolScanResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Any change, including a new title value, sets the one bit and asks for a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the values are read, so a change during this pass marks the binding
            // dirty again.
            mDirtyFlags = 0;
        }
        final ToolGoodsScanResultFragment.ClickProxy click = mClick;
        final ToolScanResultViewModel viewModel = mViewModel;
        MutableLiveData<String> titleText = viewModel == null ? null : viewModel.getTitleText();
        updateLiveDataRegistration(0, titleText);
        // A null view model or title LiveData leaves the text empty.
        mboundView7.setText(titleText == null ? null : titleText.getValue());
        mboundView6.setOnClickListener(click == null ? null : v -> click.close());
        // This listener depends on the view model, not the click proxy: without a view model, taps
        // on the text do nothing even when a proxy is set.
        mboundView7.setOnClickListener(viewModel == null ? null : v -> viewModel.operateRecord());
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
