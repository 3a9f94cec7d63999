/*
 * Renders one level badge in the level list. gkStatus sets the badge text, colour and background:
 * 1 shows the level number in its own colour, 2 marks the level being played, 3 shows an ellipsis,
 * and any other value shows the number in the normal colour. A description view appears with an
 * animation only when the item has a non-empty withdraw message.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCGInfoBean

class AnswerLevelAdapter : BaseQuickAdapter<IdiomCGInfoBean.IdiomLevel, BaseViewHolder>(R.layout.item_answer_idiom_level) {
    override fun convert(holder: BaseViewHolder, item: IdiomCGInfoBean.IdiomLevel) {
        val passNumTv = holder.getView<TextView>(R.id.passNumTv)
        val txDesTv = holder.getView<TextView>(R.id.txDesTv)
        val withdrawMsg = item.withdraMsg
        if (withdrawMsg.isNullOrEmpty()) {
            txDesTv.visibility = View.GONE
            // Clearing the animation stops any animation left on a recycled view from an earlier
            // item.
            txDesTv.clearAnimation()
        } else {
            txDesTv.visibility = View.VISIBLE
            txDesTv.animation = AnimationUtils.loadAnimation(txDesTv.context, R.anim.dialog_anwer_level_anim)
        }
        when (item.gkStatus) {
            1 -> {
                passNumTv.setTextColor(Color.parseColor("#806E3C28"))
                // For example, gkNum 12 shows "12" above "关" on two lines.
                passNumTv.text = "${item.gkNum}\n关"
                passNumTv.setBackgroundResource(R.mipmap.answer_img_guanqia_normal)
            }
            //正在玩的关卡
            2 -> {
                passNumTv.setTextColor(Color.WHITE)
                passNumTv.text = "当前\n关卡"
                passNumTv.setBackgroundResource(R.mipmap.answer_img_guanqia_selected)
            }
            3 -> {
                passNumTv.setTextColor(Color.parseColor("#6E3C28"))
                passNumTv.text = "……"
                passNumTv.setBackgroundResource(R.mipmap.answer_img_guanqia_normal)
            }
            //普通状态
            else -> {
                passNumTv.setTextColor(Color.parseColor("#6E3C28"))
                passNumTv.text = "${item.gkNum}\n关"
                passNumTv.setBackgroundResource(R.mipmap.answer_img_guanqia_normal)
            }
        }
    }
}
