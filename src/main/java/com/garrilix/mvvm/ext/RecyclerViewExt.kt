/*
 * Configures a RecyclerView in one chained call and returns the same view, so the caller can keep
 * chaining on it.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/** Sets the layout manager and adapter; [isScroll] says whether the list scrolls nested in a parent. */
fun RecyclerView.initLayoutManager(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}
