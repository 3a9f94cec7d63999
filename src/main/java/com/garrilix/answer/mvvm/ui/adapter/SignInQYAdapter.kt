/*
 * Styles one day cell of a sign-in calendar from is_today, select, is_signed and status. A
 * selected, signed day gets its own highlighted look and returns early. Every other cell is styled
 * by whether it is today and whether it is signed, with past unclaimed days marked by a stamp.
 * Each path sets the day label, money background, red-pocket icon and stamp visibility, so a
 * recycled cell does not keep the previous day's look.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class SignInQYAdapter : BaseQuickAdapter<AnswerSignInBean.Result.Daily_gold, BaseViewHolder>(R.layout.item_answer_qy_sign_in) {

    override fun convert(holder: BaseViewHolder, item: AnswerSignInBean.Result.Daily_gold) {
        val tvDay = holder.getView<TextView>(R.id.tv_day)
        val tvMoney = holder.getView<TextView>(R.id.tv_money)
        val ivSignSuccess = holder.getView<ImageView>(R.id.iv_sign_success)
        val ivRedPocket = holder.getView<ImageView>(R.id.iv_red_pocket)
        // A null is_today counts as not today, which gives labels like 第3天.
        tvDay.text = if (item.is_today == true) "今天" else "第${item.day}天"
        tvMoney.text = "${item.money_title}"

        //0未签，1已签
        holder.itemView.isEnabled = item.is_signed == 1

        //是否选中
        if (item.select == true) {
            // Only a selected, signed day takes this branch; a selected but unsigned day falls
            // through to the general styling below.
            when (item.is_signed) {
                1 -> {
                    // Today uses the plain signed artwork with top-aligned day text; any other
                    // signed day uses the red variants.
                    if (item.is_today == true) {
                        tvDay.setTextColor(tvDay.context.getColor(R.color.white))
                        tvDay.setBackgroundResource(R.mipmap.bg_sign_in_day)
                        tvDay.gravity = (Gravity.TOP or Gravity.CENTER_HORIZONTAL)

                        tvMoney.setBackgroundResource(R.mipmap.bg_item_signing)

                        ivRedPocket.setImageResource(R.mipmap.home_energy)

                        ivSignSuccess.gone()
                    } else {
                        tvDay.setTextColor(tvDay.context.getColor(R.color.white))
                        tvDay.setBackgroundResource(R.mipmap.bg_sign_in_day_red)
                        tvDay.gravity = (Gravity.TOP or Gravity.CENTER_HORIZONTAL)

                        tvMoney.setBackgroundResource(R.mipmap.bg_item_signing_bu)

                        ivRedPocket.setImageResource(R.mipmap.img_energy_red)

                        ivSignSuccess.gone()
                    }
                    // Returning here skips the general block, so that block never sees a selected
                    // signed day. In the today branch below, a selected cell is therefore always
                    // unsigned.
                    return
                }
            }
        }

        when (item.is_today) {
            //今日
            true -> {
                // A selected today gets the top-aligned white label on the day background.
                // Otherwise the label is brown, has no background and is bottom-aligned.
                when (item.select) {
                    //今日选中
                    true -> {
                        tvDay.setTextColor(tvDay.context.getColor(R.color.white))
                        tvDay.setBackgroundResource(R.mipmap.bg_sign_in_day)
                        tvDay.gravity = (Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    }

                    //今日未选中
                    else -> {
                        tvDay.setTextColor(tvDay.context.getColor(R.color.color_896433))
                        tvDay.setBackgroundResource(0)
                        tvDay.gravity = (Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                    }
                }

                when {
                    //未签
                    item.is_signed != 1 -> {
                        ivSignSuccess.visible()

                        tvMoney.setBackgroundResource(R.mipmap.bg_item_unsigned_in)
                        ivRedPocket.setImageResource(R.mipmap.img_energy_gray)
                        // Today's unsigned stamp depends only on status: 未领取 gives
                        // pic_sign_yiguoqi, and anything else gives pic_sign_yilingqu.
                        if (TextUtils.equals("未领取", item.status)) {
                            ivSignSuccess.setImageResource(R.mipmap.pic_sign_yiguoqi)
                        } else {
                            ivSignSuccess.setImageResource(R.mipmap.pic_sign_yilingqu)
                        }
                    }

                    //已签
                    else -> {
                        tvMoney.setBackgroundResource(R.mipmap.bg_item_signing_none)

                        ivRedPocket.setImageResource(R.mipmap.home_energy)

                        ivSignSuccess.gone()
                    }
                }
            }

            //不是今日
            else -> {
                // Days other than today always use the brown, bottom-aligned label with no
                // background, whatever select is.
                tvDay.setTextColor(tvDay.context.getColor(R.color.color_896433))
                tvDay.setBackgroundResource(0)
                tvDay.gravity = (Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                //0未签，1已签
                when {
                    //未签
                    item.is_signed != 1 -> {
                        tvMoney.setBackgroundResource(R.mipmap.bg_item_unsigned_in)

                        if (TextUtils.equals("未领取", item.status)) {
                            // A null day or today counts as 0. With today 5, an unclaimed day 3
                            // gets the gray icon and the pic_sign_yiguoqi stamp, while day 6 keeps
                            // the normal icon and shows no stamp.
                            if ((item.day ?: 0) < (item.today ?: 0)) {
                                ivSignSuccess.visible()
                                ivRedPocket.setImageResource(R.mipmap.img_energy_gray)
                                ivSignSuccess.setImageResource(R.mipmap.pic_sign_yiguoqi)
                            } else {
                                ivRedPocket.setImageResource(R.mipmap.home_energy)
                                ivSignSuccess.gone()
                            }
                        } else {
                            // On an unsigned day, any status other than 未领取 shows the
                            // pic_sign_yilingqu stamp with the gray icon, whatever the day.
                            ivSignSuccess.visible()
                            ivRedPocket.setImageResource(R.mipmap.img_energy_gray)
                            ivSignSuccess.setImageResource(R.mipmap.pic_sign_yilingqu)
                        }
                    }

                    //已签
                    else -> {
                        // Signed days other than today use the red icon on the
                        // bg_item_signing_bu_none money background.
                        tvMoney.setBackgroundResource(R.mipmap.bg_item_signing_bu_none)

                        ivRedPocket.setImageResource(R.mipmap.img_energy_red)

                        ivSignSuccess.gone()
                    }
                }
            }
        }
    }
}
