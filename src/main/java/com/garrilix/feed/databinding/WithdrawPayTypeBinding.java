/*
 * Holds the pay-type switch's views: a background frame and a text for each of the two tabs, cash
 * and coin. They are public final fields, filled by the subclass's constructor.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WithdrawPayTypeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout tabCashBg;

    @NonNull
    public final TextView tabCashText;

    @NonNull
    public final FrameLayout tabCoinBg;

    @NonNull
    public final TextView tabCoinText;

    /**
     * Arguments come cash first, then coin, each background before its text. Swapping the pairs
     * would put the cash views into the coin fields.
     */
    protected WithdrawPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout tabCashBg,
            TextView tabCashText,
            FrameLayout tabCoinBg,
            TextView tabCoinText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabCashBg = tabCashBg;
        this.tabCashText = tabCashText;
        this.tabCoinBg = tabCoinBg;
        this.tabCoinText = tabCoinText;
    }
}
