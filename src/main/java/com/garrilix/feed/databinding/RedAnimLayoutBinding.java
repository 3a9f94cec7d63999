/*
 * Holds the red-envelope animation layout's three views as public final fields: the Lottie view
 * and the add-money and total-money texts. A subclass finds the views and passes them to the
 * constructor, so callers reach them without lookups.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class RedAnimLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final TextView tvAddMoney;

    @NonNull
    public final TextView tvTotalMoney;

    /**
     * The views must arrive in the order Lottie view, add-money text, total-money text. The first
     * three arguments go straight to ViewDataBinding.
     */
    protected RedAnimLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView lottie,
            TextView tvAddMoney,
            TextView tvTotalMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottie = lottie;
        this.tvAddMoney = tvAddMoney;
        this.tvTotalMoney = tvTotalMoney;
    }
}
