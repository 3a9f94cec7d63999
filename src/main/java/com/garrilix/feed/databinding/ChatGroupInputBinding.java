/*
 * Abstract binding that exposes the layout's TextView with id input as a final, non-null field;
 * ChatGroupInputBindingImpl finds that view and passes it up.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChatGroupInputBinding extends ViewDataBinding {
    @NonNull
    public final TextView input;

    protected ChatGroupInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView input) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
    }
}
