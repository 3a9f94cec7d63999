/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so the RecyclerView does not
 * scroll itself vertically.
 */
package com.garrilix.common.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A vertical layout manager for lists that sit inside a scrolling page: it does not scroll itself. */
public class XLinearLayoutManager extends LinearLayoutManager {
    public XLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
