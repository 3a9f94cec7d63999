/*
 * Abstract binding for a layout with no views by id and no variables; it only forwards to
 * ViewDataBinding.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChatGroupMoneyBinding extends ViewDataBinding {
    protected ChatGroupMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
