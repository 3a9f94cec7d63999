/*
 * A RecyclerView adapter over its own copy of the items: every holder is one inflated layoutId
 * wrapped in a BaseAdapterHelper, and each bind passes the holder, item and position to the
 * subclass's onUpdate.
 */
package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of items in one item layout; subclasses fill each row in onUpdate. */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {
    protected final Context context;
    private final int layoutId;
    /**
     * Private, so only the constructor and replaceAll change it; both copy the given list and
     * treat null as empty.
     */
    private final List<T> data = new ArrayList<>();

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    public void replaceAll(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Every row is rebound, with no per-item change animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout for every view type; the holder, and so its view cache, is reused across
        // binds.
        return new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper holder, int position) {
        onUpdate(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
