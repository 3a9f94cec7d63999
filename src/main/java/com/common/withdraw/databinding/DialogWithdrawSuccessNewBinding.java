/*
 * Declares the six text views of the withdraw-success dialog layout as final public fields, so
 * callers reach each view directly. The implementing subclass hands them in once through the
 * constructor, and they never change after that.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
    @NonNull
    public final TextView closeIv;

    @NonNull
    public final TextView codeIv;

    @NonNull
    public final TextView codeTv;

    @NonNull
    public final TextView moneyTv;

    @NonNull
    public final TextView subtitleTv;

    @NonNull
    public final TextView tipTv;

    /**
     * The views come in name order, not in id-table order, so a subclass must map each table slot
     * to its matching parameter.
     */
    protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView closeIv,
            TextView codeIv,
            TextView codeTv,
            TextView moneyTv,
            TextView subtitleTv,
            TextView tipTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.codeIv = codeIv;
        this.codeTv = codeTv;
        this.moneyTv = moneyTv;
        this.subtitleTv = subtitleTv;
        this.tipTv = tipTv;
    }
}
