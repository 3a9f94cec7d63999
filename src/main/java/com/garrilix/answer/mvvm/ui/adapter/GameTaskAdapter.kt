package com.garrilix.answer.mvvm.ui.adapter

import android.annotation.SuppressLint
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemGameTaskBinding
import com.garrilix.common.bean.qcjb.GameTaskBean

/**
 * Binds a task row through data binding. The item is set as the binding variable, the maximum gold
 * amount is shown in an HTML-coloured span, and the action button takes its label from
 * status_name. Status 0, 1 and 2 set the button's enabled state, stroke colour and background; any
 * other status leaves whatever styling a recycled view already had.
 */
class GameTaskAdapter: BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseDataBindingHolder<ItemGameTaskBinding>>(R.layout.item_game_task) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemGameTaskBinding>, item: GameTaskBean.Result.TaskItemBean) {
        holder.dataBinding?.run {
            this.item = item

            // For example, a gold value of 0.3 renders "最高领取0.3元" with only the 0.3 in the font
            // colour.
            goldTv.text = Html.fromHtml("最高领取<font color='#F23229'>"+item.gold+"</font>元")

            actionTv.text = item.status_name

            when(item.status){
                0->{
                    actionTv.apply {
                        isEnabled = true
                        setStrokeColor(context.getColor(R.color.color_1371C2))
                        setBackgroundResource(R.drawable.btn_blue_small)
                    }
                }
                1->{
                    actionTv.apply {
                        isEnabled = true
                        setStrokeColor(context.getColor(R.color.color_2F9B2A))
                        setBackgroundResource(R.drawable.btn_green_small)
                    }
                }
                2->{
                    actionTv.apply {
                        isEnabled = false
                        setStrokeColor(context.getColor(R.color.color_A2A2A2))
                        setBackgroundResource(R.drawable.btn_gray_small)
                    }
                }
            }

        }

        // Applies the pending binding values now, not on the next frame, so a recycled row does
        // not briefly show old data.
        holder.dataBinding?.executePendingBindings()
    }
}
