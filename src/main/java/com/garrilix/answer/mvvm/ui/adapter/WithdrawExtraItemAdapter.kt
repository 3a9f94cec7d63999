/*
 * Shows each step of an extra withdrawal task list as text, with a status icon, label, colors and
 * background chosen from status (0 pending, 1 current, 2 done).
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.WithdrawExtraProgressBean

class WithdrawExtraItemAdapter : BaseQuickAdapter<WithdrawExtraProgressBean, BaseViewHolder>(R.layout.item_withdraw_extra) {
    override fun convert(holder: BaseViewHolder, item: WithdrawExtraProgressBean) {
        holder.setText(R.id.text_tv, item.text)
        // Only 0, 1 and 2 are styled. For any other status just the step text is set, and the row
        // keeps whatever styling its holder last had.
        when (item.status) {
            //0:待完成,1:当前任务,2:已完成
            0 -> {
                holder.setImageResource(R.id.status_iv, R.mipmap.icon_status_wait_finish)
                holder.setTextColor(R.id.text_tv, context.getColor(R.color.color_EDD5A3))
                holder.setTextColor(R.id.status_tv, context.getColor(R.color.color_EDD5A3))
                holder.setBackgroundResource(R.id.shape_view, R.drawable.withdraw_extra_first_bg_shape)
                holder.setText(R.id.status_tv, "待完成")
            }
            // The current step shares the pending label and first background, but it stands out
            // with the highlighted icon, black step text and orange status text.
            1 -> {
                holder.setImageResource(R.id.status_iv, R.mipmap.icon_status_wait_finish_cur)
                holder.setTextColor(R.id.text_tv, context.getColor(R.color.black))
                holder.setTextColor(R.id.status_tv, context.getColor(R.color.color_FF7F00))
                holder.setBackgroundResource(R.id.shape_view, R.drawable.withdraw_extra_first_bg_shape)
                holder.setText(R.id.status_tv, "待完成")
            }
            2 -> {
                holder.setImageResource(R.id.status_iv, R.mipmap.icon_status_finish)
                holder.setTextColor(R.id.text_tv, context.getColor(R.color.color_32D678))
                holder.setTextColor(R.id.status_tv, context.getColor(R.color.color_32D678))
                // Done steps switch to the second background shape and green text.
                holder.setBackgroundResource(R.id.shape_view, R.drawable.withdraw_extra_second_bg_shape)
                holder.setText(R.id.status_tv, "已完成")
            }
        }
    }
}
