/*
 * Stores the feed withdraw screen's text views and recycler, the included pay-type tab binding,
 * the red-result animation binding and one bindable click handler. Subclasses look the views up,
 * pass them to the constructor and implement setClick. The getter returns whatever setClick last
 * stored.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.ui.fragment.FeedWithdrawFragment;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWithdrawFeedBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnWithdraw;

    /**
     * Included layouts are held as their own bindings, so their inner views, such as the pay-type
     * tabs, are reached through them.
     */
    @NonNull
    public final RedAnimLayoutBinding layoutRedResult;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final WithdrawPayTypeBinding tabLayout;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvRule;

    /**
     * Supplies the callbacks that the subclass attaches as click listeners when it rebinds.
     */
    @Bindable
    protected FeedWithdrawFragment.ClickHandler mClick;

    /**
     * Each argument goes to the field of the same name, so the subclass must pass its slots in
     * this parameter order.
     */
    protected FragmentWithdrawFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnWithdraw,
            RedAnimLayoutBinding layoutRedResult,
            RecyclerView recycler,
            WithdrawPayTypeBinding tabLayout,
            TextView tvClose,
            TextView tvDetail,
            TextView tvMoney,
            TextView tvRule) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWithdraw = btnWithdraw;
        this.layoutRedResult = layoutRedResult;
        this.recycler = recycler;
        this.tabLayout = tabLayout;
        this.tvClose = tvClose;
        this.tvDetail = tvDetail;
        this.tvMoney = tvMoney;
        this.tvRule = tvRule;
    }

    @Nullable
    public FeedWithdrawFragment.ClickHandler getClick() {
        return mClick;
    }

    public abstract void setClick(@Nullable FeedWithdrawFragment.ClickHandler click);
}
