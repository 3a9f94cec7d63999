/*
 * Holds the chat-group screen's views: plain views, three included sub-layout bindings (money,
 * withdraw progress and input bar) and four bindable variables. Subclasses supply the views
 * through the constructor and implement the setters, and each setter decides whether a change
 * schedules a rebind. The getters here only return the stored fields.
 */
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
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment;
import com.garrilix.feed.viewmodel.ChatGroupViewModel;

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

    /**
     * mClickProxy and mResponse are typed Object and are only stored by the subclass setters; the
     * subclass's executeBindings never reads them.
     */
    @Bindable
    protected Object mClickProxy;

    /**
     * The subclass reads this during executeBindings to attach click listeners to the money and
     * withdraw-progress roots.
     */
    @Bindable
    protected ChatGroupFragment.Controller mController;

    @Bindable
    protected Object mResponse;

    /**
     * Source of the user-money LiveData that the subclass observes and shows in the money layout.
     */
    @Bindable
    protected ChatGroupViewModel mViewModel;

    /**
     * bottomBar, includeMoneyWithdrawProgress and moneyRoot arrive as included bindings rather
     * than views. The subclass must register them as contained bindings so that they rebind
     * together with this one.
     */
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
    public ChatGroupFragment.Controller getController() {
        return mController;
    }

    public abstract void setController(@Nullable ChatGroupFragment.Controller controller);

    @Nullable
    public Object getResponse() {
        return mResponse;
    }

    public abstract void setResponse(@Nullable Object response);

    @Nullable
    public ChatGroupViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ChatGroupViewModel viewModel);
}
