/*
 * A SwipeRefreshLayout with the two constructors layout inflation uses; setEnabledRefresh forwards
 * to setEnabled, which turns the pull gesture on or off.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The pull-to-refresh layout of the app's screens; pulling can be switched off. */
public class PullRefreshLayout extends SwipeRefreshLayout {
    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnabledRefresh(boolean enabled) {
        setEnabled(enabled);
    }
}
