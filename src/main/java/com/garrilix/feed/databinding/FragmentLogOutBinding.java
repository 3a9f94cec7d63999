/*
 * Holds the log-out layout's two text views as final fields. A concrete subclass looks them up and
 * hands them to the constructor.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLogOutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvLogOut;

    @NonNull
    public final TextView tvLogOutNotice;

    protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvLogOut, TextView tvLogOutNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLogOut = tvLogOut;
        this.tvLogOutNotice = tvLogOutNotice;
    }
}
