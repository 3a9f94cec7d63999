/*
 * An AdapterView adapter over its own copy of the items: the constructor and replaceAll copy a
 * list into data, and getView reuses convertView or inflates layoutId, then passes a
 * BaseAdapterHelper, the item and its position to the subclass's onUpdate.
 */
package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list or grid adapter that inflates layoutId per row and lets onUpdate fill it through a BaseAdapterHelper. */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final int layoutId;
    protected final List<T> data = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        // Copied, so later changes to the caller's list don't reach the adapter; null starts it
        // empty.
        if (data != null) this.data.addAll(data);
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    public void replaceAll(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same id names a different item after replaceAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        // A new helper is made on every call, so its view cache lasts only for this one onUpdate.
        onUpdate(new BaseAdapterHelper(view), getItem(position), position);
        return view;
    }
}
