package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.widget.PullRefreshLayout;

public abstract class FragmentChatGroupBinding extends ViewDataBinding {
    @NonNull
    public final ChatGroupInputBinding bottomBar;

    @NonNull
    public final FrameLayout flStatusBar;

    @NonNull
    public final TextView groupTitle;

    @NonNull
    public final ChatGroupMoneyWithdrawBinding includeMoneyWithdrawProgress;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final ChatGroupMoneyBinding moneyRoot;

    @NonNull
    public final PullRefreshLayout refreshLayout;

    @Bindable
    protected Object mClickProxy;

    @Bindable
    protected Object mController;

    @Bindable
    protected Object mResponse;

    @Bindable
    protected Object mViewModel;

    protected FragmentChatGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ChatGroupInputBinding bottomBar,
            FrameLayout flStatusBar,
            TextView groupTitle,
            ChatGroupMoneyWithdrawBinding includeMoneyWithdrawProgress,
            RecyclerView messageList,
            ChatGroupMoneyBinding moneyRoot,
            PullRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.flStatusBar = flStatusBar;
        this.groupTitle = groupTitle;
        this.includeMoneyWithdrawProgress = includeMoneyWithdrawProgress;
        this.messageList = messageList;
        this.moneyRoot = moneyRoot;
        this.refreshLayout = refreshLayout;
    }

    @Nullable
    public Object getClickProxy() {
        return mClickProxy;
    }

    public abstract void setClickProxy(@Nullable Object clickProxy);

    @Nullable
    public Object getController() {
        return mController;
    }

    public abstract void setController(@Nullable Object controller);

    @Nullable
    public Object getResponse() {
        return mResponse;
    }

    public abstract void setResponse(@Nullable Object response);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable Object viewModel);
}
