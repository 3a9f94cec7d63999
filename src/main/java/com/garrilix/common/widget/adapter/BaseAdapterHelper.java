/*
 * A view holder that caches child views by id, so repeated getView calls on one holder search the
 * item view once per id.
 */
package com.garrilix.common.widget.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The view holder of CommonRecyclerAdapter: finds each child view once. */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong type fails with ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }
}
