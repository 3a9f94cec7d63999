/*
 * Shows each withdraw amount as its number with the 元 suffix and ties the row's selected state to
 * isSelect. A changed isSelect shows only once the row is bound again.
 */
package com.garrilix.feed.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WithdrawItemBean
import com.garrilix.feed.R

/** The withdraw amounts; the selected one is marked. */
class FeedWithdrawItemAdapter : BaseQuickAdapter<WithdrawItemBean, BaseViewHolder>(R.layout.feed_item_withdraw) {
    override fun convert(holder: BaseViewHolder, item: WithdrawItemBean) {
        holder.setText(R.id.feed_withdraw_money, "${item.money}元")
        holder.itemView.isSelected = item.isSelect
    }
}
