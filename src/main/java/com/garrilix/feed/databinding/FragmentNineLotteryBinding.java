/*
 * Exposes the nine-cell lottery layout's views as final fields: the close, count-down and start
 * text views, the start image, the grid and an inner layout. The concrete subclass locates them by
 * id and passes them in; this class only stores them.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
    @NonNull
    public final TextView closeIv;

    @NonNull
    public final TextView countDownTv;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView startIv;

    @NonNull
    public final TextView startTip;

    /**
     * Parameters arrive in field order, which differs from the slot order in the subclass's id
     * table.
     */
    protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView closeIv,
            TextView countDownTv,
            GridView gridView,
            LinearLayout rootLayout,
            ImageView startIv,
            TextView startTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.countDownTv = countDownTv;
        this.gridView = gridView;
        this.rootLayout = rootLayout;
        this.startIv = startIv;
        this.startTip = startTip;
    }
}
