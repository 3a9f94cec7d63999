/*
 * Shows each LotteryData as one inflated grid cell and reuses recycled views; the text and
 * highlight come straight from the item, so a change shows on the next refresh.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.common.bean.LotteryData

/** The nine-grid's cells: each prize's name, the selected one highlighted. */
class LotteryAdapter(private val context: Context?, private val list: List<LotteryData>) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): LotteryData = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused; a fresh one is inflated with the parent's context when no
        // context was given.
        val view = convertView
            ?: LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_nine_lottery_grid, parent, false)
        val item = list[position]
        // A null name falls back to the amount.
        view.findViewById<TextView>(R.id.lottery_item_name)!!.text = item.name ?: item.amount
        // Set on every bind so a recycled cell doesn't keep another prize's highlight.
        view.isSelected = item.select
        return view
    }
}
