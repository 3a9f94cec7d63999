/*
 * A GridLayoutManager that reports it cannot scroll vertically, so the RecyclerView itself does
 * not scroll on vertical drags or flings.
 */
package com.garrilix.common.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid layout manager for lists that sit inside a scrolling page: it does not scroll itself. */
public class XGridLayoutManager extends GridLayoutManager {
    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
