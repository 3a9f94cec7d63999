package com.common.scan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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

    @Bindable
    protected Object mClick;

    @Bindable
    protected Object mViewModel;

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
    public Object getClick() {
        return mClick;
    }

    public abstract void setClick(@Nullable Object click);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable Object viewModel);
}
