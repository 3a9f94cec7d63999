/*
 * Holds the withdraw-progress layout's progress bar and progress text as final view fields. A
 * concrete subclass finds those views and hands them to the constructor, and this class only
 * stores them.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChatGroupMoneyWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    protected ChatGroupMoneyWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar,
            TextView progressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.progressText = progressText;
    }
}
