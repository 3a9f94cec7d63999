/*
 * Declares the goods result page's binding: the five views the layout names, the click proxy and
 * view model variables, and helpers to inflate the layout. A subclass fills the view fields
 * through the constructor and implements the two setters. The getters only return what the setters
 * stored.
 */
package com.common.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.scan.R;
import com.common.scan.ui.fragment.ToolGoodsScanResultFragment;
import com.common.scan.viewmodel.ToolScanResultViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolFragmentGoodsScanResultBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ImageView leftIconIv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout topBar;

    /**
     * Stays null until setClick stores a proxy.
     */
    @Bindable
    protected ToolGoodsScanResultFragment.ClickProxy mClick;

    @Bindable
    protected ToolScanResultViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass registers; the
     * views arrive already found.
     */
    protected ToolFragmentGoodsScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            FrameLayout contentLayout,
            ImageView leftIconIv,
            RecyclerView recyclerView,
            FrameLayout topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.leftIconIv = leftIconIv;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Nullable
    public ToolGoodsScanResultFragment.ClickProxy getClick() {
        return mClick;
    }

    public abstract void setClick(@Nullable ToolGoodsScanResultFragment.ClickProxy click);

    @Nullable
    public ToolScanResultViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

    @NonNull
    public static ToolFragmentGoodsScanResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates tool_fragment_goods_scan_result with the default binding component; when
        // attachToRoot is true the new view is also added to root.
        return ViewDataBinding.<ToolFragmentGoodsScanResultBinding>inflateInternal(inflater,
                R.layout.tool_fragment_goods_scan_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentGoodsScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller places the returned root view itself.
        return inflate(inflater, null, false);
    }
}
