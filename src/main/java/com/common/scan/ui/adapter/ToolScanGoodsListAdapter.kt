/*
 * Fills each goods row from a ToolScanResultModel.Item, with the title going into itemTv1.
 */
package com.common.scan.ui.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.scan.R
import com.common.scan.bean.ToolScanResultModel

/** The goods found in a picture: each item's title and its link. */
class ToolScanGoodsListAdapter(activity: Activity) :
    BaseQuickAdapter<ToolScanResultModel.Item, BaseViewHolder>(R.layout.tool_item_goods_list) {
    override fun convert(holder: BaseViewHolder, item: ToolScanResultModel.Item) {
        holder.setText(R.id.itemTv1, item.title)
        // itemTv3 is hidden when link is null or empty and shown otherwise.
        holder.setGone(R.id.itemTv3, item.link.isNullOrEmpty())
    }
}
