/*
 * Holds the user-settings layout's agreement, SDK-list, version and log-out text views as final
 * fields. A subclass looks them up by id and passes them to the constructor.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUserSettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvSdkList;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvLogOut;

    /**
     * Arguments are assigned in the order given, so the subclass must pass its slots in this
     * order.
     */
    protected FragmentUserSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvAgreement,
            TextView tvSdkList,
            TextView tvVersion,
            TextView tvLogOut) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAgreement = tvAgreement;
        this.tvSdkList = tvSdkList;
        this.tvVersion = tvVersion;
        this.tvLogOut = tvLogOut;
    }
}
