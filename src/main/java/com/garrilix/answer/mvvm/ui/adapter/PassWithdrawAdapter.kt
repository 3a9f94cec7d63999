/*
 * Binds withdrawal tiers into a grid of cards whose width, spacing and artwork depend on each
 * item's place and tx_status. When attached, the adapter replaces the grid's span lookup so place
 * sets how many spans a card takes. convert then sets the card's end margin, divider, background
 * and texts for one row. The not-yet-withdrawable branch reads the whole data list to decide
 * whether this card looks like the next one to unlock, so its result depends on the other items as
 * well as the bound one.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemPassWithdrawBinding
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DensityUtil

class PassWithdrawAdapter :
    BaseQuickAdapter<WithdrawInfoBean.WithdrawList, BaseDataBindingHolder<ItemPassWithdrawBinding>>(R.layout.item_pass_withdraw) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // The cast throws unless the RecyclerView already has a GridLayoutManager when the adapter
        // is attached, so the layout manager must be set first.
        val gridManager = recyclerView.layoutManager as GridLayoutManager
        gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Each card takes spanCount divided by place spans. With 6 spans, place 1 fills
                // the row, place 2 takes 3 spans (two per row) and place 3 takes 2; a null place
                // counts as 1.
                return gridManager.spanCount / (getItem(position).place ?: 1)

            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemPassWithdrawBinding>,
        item: WithdrawInfoBean.WithdrawList
    ) {
        val binding = holder.dataBinding ?: return
        binding.item = item

        val params = binding.ivPassBg.layoutParams as ConstraintLayout.LayoutParams
        // A gap goes only between neighbours that share a place, and only when the next index is
        // not a multiple of place. With place 2 at positions 0 and 1, position 0 checks 1 % 2 = 1
        // and gets the gap, while position 1 checks 2 % 2 = 0 and does not, so the last card of
        // each row stays flush.
        val needsGap = if (
            holder.layoutPosition + 1 < itemCount &&
            item.place == getItem(holder.layoutPosition + 1).place
        ) {
            val nextPosition = holder.layoutPosition + 1
            (nextPosition) % (item.place ?: 1) != 0
        } else {
            false
        }
        // Both branches assign the margin, so a recycled holder does not keep the gap from its
        // previous item.
        params.marginEnd = if (needsGap) {
            DensityUtil.dp2px(11f)
        } else {
            0
        }
        binding.ivPassBg.layoutParams = params

        // Only the last item hides its divider.
        binding.vDivider.visibility =
            if (holder.layoutPosition == itemCount - 1) View.GONE else View.VISIBLE

        //1:已提现,2:可提现,0:不可提现
        when (item.tx_status) {
            1 -> {
                binding.ivPassBg.setBackgroundResource(
                    when (item.place) {
                        1 -> {
                            R.drawable.pic_big_withdrawed
                        }

                        2 -> {
                            R.drawable.pic_middle_withdrawed
                        }

                        else -> {
                            R.drawable.bg_pass_withdrawed
                        }
                    }
                )
                // A withdrawn card shows only the withdrawn mark; the amount, highest label,
                // condition and withdraw button are all hidden.
                binding.ivWithdrawed.visible()
                binding.tvMoney.gone()
                binding.tvHighest.gone()
                binding.tvWithdrawCondition.gone()
                binding.sclImmediatelyWithdraw.gone()
            }

            2 -> {
                binding.ivPassBg.setBackgroundResource(
                    when (item.place) {
                        1 -> {
                            R.drawable.pic_big_withdrawable
                        }

                        2 -> {
                            R.drawable.pic_middle_withdrawable
                        }

                        else -> {
                            R.drawable.bg_pass_withdrawable
                        }
                    }
                )
                // The span resizes just the final 元 to 15 dp. For max_money "50" the text is "50元"
                // and the span covers index 2 to 3.
                val content = "${item.max_money}元"
                val spannableStr = SpannableString(content)
                val end = content.length
                spannableStr.setSpan(
                    AbsoluteSizeSpan(15, true),
                    end - 1,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvMoney.visible()
                // The highest label shows for every amount except exactly 1000; a null max_money
                // is read as 0, so the label shows.
                binding.tvHighest.visibility =
                    if ((item.max_money ?: "0").toInt() != 1000)  View.VISIBLE else View.GONE
                binding.tvMoney.text = spannableStr
                binding.sclImmediatelyWithdraw.visible()

                binding.ivWithdrawed.gone()
                binding.tvWithdrawCondition.gone()
            }

            else -> {
                // True when some item has is_next_tx 1 and any item before the first such item has
                // tx_status 2. For statuses [2, 0] with the second marked next, this is true; for
                // [1, 0] it is false.
                val haveWithdrawable =
                    this.data.filter { it.is_next_tx == 1 }.isNotEmpty() &&
                            this.data
                                .subList(0, this.data.indexOf(this.data.filter { it.is_next_tx == 1 }[0]))
                                .any { it.tx_status == 2 }
                // This card gets the highlighted withdrawable look only if it is marked next and
                // no earlier card is already withdrawable. In the [2, 0] example the next card
                // falls back to the locked look.
                var haveUntilWithdrawable = item.is_next_tx == 1
                if (haveWithdrawable) {
                    haveUntilWithdrawable = false
                }
                // White text goes on the highlighted background, and the brown color goes on the
                // locked one.
                val textColor =
                    if (!haveUntilWithdrawable) {
                        context.getColor(R.color.color_B96F31)
                    } else {
                        Color.WHITE
                    }
                binding.tvWithdrawCondition.setTextColor(textColor)

                binding.ivPassBg.setBackgroundResource(
                    when (item.place) {
                        1 -> {
                            if (haveUntilWithdrawable) {
                                R.drawable.pic_big_withdrawable
                            } else {
                                R.drawable.pic_big_no_withdraw
                            }
                        }

                        2 -> {
                            if (haveUntilWithdrawable) {
                                R.drawable.pic_middle_withdrawable
                            } else {
                                R.drawable.pic_middle_no_withdraw
                            }
                        }

                        else -> {
                            if (haveUntilWithdrawable) {
                                R.drawable.bg_pass_withdrawable
                            } else {
                                R.drawable.bg_pass_unwithdrawable
                            }
                        }
                    }
                )
                val content = "${item.max_money}元"
                val spannableStr = SpannableString(content)
                val end = content.length
                spannableStr.setSpan(
                    AbsoluteSizeSpan(15, true),
                    end - 1,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvMoney.visible()
                binding.tvHighest.visibility =
                    if ((item.max_money ?: "0").toInt() != 1000)  View.VISIBLE else View.GONE
                binding.tvMoney.text = spannableStr
                // surplus_title is parsed as HTML, so markup in it styles the condition text.
                binding.tvWithdrawCondition.text = Html.fromHtml(
                    "${item.surplus_title}",
                    Html.FROM_HTML_MODE_LEGACY
                )
                binding.tvWithdrawCondition.visible()

                binding.ivWithdrawed.gone()
                binding.sclImmediatelyWithdraw.gone()
            }
        }
        // Applies binding.item now rather than on the next frame, so the views show this item
        // before the row is laid out.
        binding.executePendingBindings()
    }
}
