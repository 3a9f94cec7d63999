/*
 * Binds one withdrawal rule per row through data binding, then adjusts a progress bar and a
 * withdraw button by hand. The bar shows the user's level against the rule's required level.
 * withdraw_status picks the button's text, background image, stroke color and enabled state.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemWithdrawTaskBinding
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import kotlin.math.min

class WithdrawTaskAdapter : BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseDataBindingHolder<ItemWithdrawTaskBinding>>(R.layout.item_withdraw_task) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemWithdrawTaskBinding>, item: AnswerWithdrawBean.Result.Rule_list) {
        holder.dataBinding?.item = item
        holder.dataBinding?.apply {
            // Missing levels count as 0. Progress is capped at max: user_level 7 with level 5
            // shows 5 of 5.
            progressBar.max = item.level ?: 0
            progressBar.progress = min(item.user_level ?: 0, item.level ?: 0)
            when (item.withdraw_status) {
                1 -> {
                    tvCash.visible()
                    btnWithdraw.text = "去闯关"
                    btnWithdraw.setBackgroundResource(R.mipmap.btn_withdraw_blue)
                    btnWithdraw.strokeColor = btnWithdraw.context.getColor(R.color.color_1371C2)
                    btnWithdraw.isEnabled = true
                }
                2 -> {
                    tvCash.visible()
                    btnWithdraw.text = "立即提现"
                    btnWithdraw.setBackgroundResource(R.mipmap.btn_withdraw_orange)
                    btnWithdraw.strokeColor = btnWithdraw.context.getColor(R.color.color_CD660A)
                    btnWithdraw.isEnabled = true
                }
                // Statuses 3 and 5 share the gray look and a disabled button, and differ only in
                // text. Statuses 1 and 2 keep the button clickable and show tvCash.
                3 -> {
                    tvCash.gone()
                    btnWithdraw.text = "已提现"
                    btnWithdraw.setBackgroundResource(R.mipmap.btn_withdraw_gray)
                    btnWithdraw.strokeColor = btnWithdraw.context.getColor(R.color.color_A2A2A2)
                    btnWithdraw.isEnabled = false
                }
                5 -> {
                    tvCash.gone()
                    btnWithdraw.text = "正在转账"
                    btnWithdraw.setBackgroundResource(R.mipmap.btn_withdraw_gray)
                    btnWithdraw.strokeColor = btnWithdraw.context.getColor(R.color.color_A2A2A2)
                    btnWithdraw.isEnabled = false
                }
                else -> {
                    tvCash.gone()
                    btnWithdraw.isEnabled = true
                }
            }
        }
        // Applies the item bound above right away instead of on the next frame, so the row is
        // complete before the holder is shown.
        holder.dataBinding?.executePendingBindings()
    }

}
