/*
 * Binds ranking rows whose content column shows either the guan value or a gold amount, depending
 * on a mode the caller sets.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.annotation.SuppressLint
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemRankBinding
import com.garrilix.common.bean.qcjb.RankBean

class RankAdapter : BaseQuickAdapter<RankBean.Result.RankItemBean, BaseDataBindingHolder<ItemRankBinding>>(R.layout.item_rank) {
    
    /**
     * 0 shows guan and any other value shows the gold line. Changing it does not rebind existing
     * rows.
     */
    private var displayMode: Int = 0
    
    fun setDisplayMode(mode: Int) {
        displayMode = mode
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemRankBinding>, item: RankBean.Result.RankItemBean) {
        holder.dataBinding?.item = item
        // Row 0 is bound as 4, so the displayed rank numbers start at 4.
        holder.dataBinding?.position = holder.layoutPosition + 4
        holder.dataBinding?.tvContent?.text = if (displayMode == 0) {
            item.guan
        } else {
            // Gold is wrapped in a red font tag; for example, gold 5 reads 已获5元 with 5元 in red.
            Html.fromHtml("已获<font color='#F0393A'>" + item.gold + "元</font>")
        }
        holder.dataBinding?.executePendingBindings()
    }
}
