/*
 * Declares the four text views of the withdraw tip dialog as final public fields. The implementing
 * subclass sets them once through the constructor, in name order: close, confirm, tips, title.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
    @NonNull
    public final TextView closeIv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final TextView titleTv;

    protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView closeIv,
            TextView confirmTv,
            TextView tipsTv,
            TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.confirmTv = confirmTv;
        this.tipsTv = tipsTv;
        this.titleTv = titleTv;
    }
}
