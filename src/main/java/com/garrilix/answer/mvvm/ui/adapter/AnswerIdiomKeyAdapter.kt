/*
 * Binds the answer key buttons of the idiom game. Each key's text, visibility and enabled state
 * come from its AnswerKeyBean. Two one-shot flags trigger actions while binding: isAutoClick
 * clicks the key at once, and isShowGuide posts a highlight guide on the key's text. Dismissing
 * the guide stores a flag and then clicks the key.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.app.Activity
import android.view.View
import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.AnswerKeyBean
import unnamed.DensityUtil
import unnamed.RoundGuideShape
import unnamed.SpUtil

class AnswerIdiomKeyAdapter :
    BaseQuickAdapter<AnswerKeyBean, BaseViewHolder>(R.layout.model_item_answer_idiom_key) {

    private fun showGuideLater(
        mAdapter: AnswerIdiomKeyAdapter,
        holder: BaseViewHolder
    ) {
        mAdapter.showGuide(holder)
    }

    fun showGuide(holder: BaseViewHolder) {
        val builder = GuideBuilder()
        // The !! throws if the item layout has no idiomKeyTv view.
        builder.setTargetView(holder.itemView.findViewById<View>(R.id.idiomKeyTv)!!)
        builder.setAlpha(180)
        // Pads the highlight by 10 dp, converted to pixels for the current screen density.
        builder.setHighTargetPadding(DensityUtil.dp2px(10f))
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {}
            override fun ᝥ() {}
            override fun onDismiss() {
                SpUtil.putBoolean("KEY_ANSWER_GUIDE_2", true)
                holder.itemView.performClick()
            }

            override fun ῌ() {

            }
        })
        builder.setShape(RoundGuideShape())
        builder.createGuide().show(holder.itemView.context as Activity)
    }

    override fun convert(holder: BaseViewHolder, item: AnswerKeyBean) {
        holder.setText(
            R.id.idiomKeyTv,
            item.answer_str
        )
        if (item.isComplete) {
            holder.itemView.isEnabled = false
            holder.setVisible(R.id.idiomKeyTv, false)
        } else {
            holder.setVisible(R.id.idiomKeyTv, !item.isHide)
        }
        holder.itemView.isEnabled = item.isKeyEnable
        holder.setEnabled(R.id.idiomKeyTv, item.isKeyEnable)
        // The flag is cleared after the click, so a later rebind of the same item does not click
        // again.
        if (item.isAutoClick) {
            holder.itemView.performClick()
            item.isAutoClick = false
        }
        if (item.isShowGuide) {
            // The flag is cleared before posting, so a rebind before the post runs cannot queue a
            // second guide.
            item.isShowGuide = false
            holder.itemView.post {
                showGuideLater(this, holder)
            }
        }
    }
}
