/*
 * Fills each row of a daily sign-in list from one Daily_gold entry, showing a day label, a ¥
 * amount and a check mark. Styling comes from two checks run in order: first whether the entry is
 * today, then whether it is signed. The second check has the final say on the amount's background.
 * The row's root layout is enabled only while the entry is unsigned.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.widget.adapter.BaseAdapterHelper
import com.garrilix.common.widget.adapter.CommonAdapter
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class SignInGoldAdapter(mContext: Context, list: MutableList<AnswerSignInBean.Result.Daily_gold>?) :
    CommonAdapter<AnswerSignInBean.Result.Daily_gold>(
        mContext,
        R.layout.item_answer_home_sign_in,
        list
    ) {

    @SuppressLint("SetTextI18n")
    override fun onUpdate(helper: BaseAdapterHelper?, item: AnswerSignInBean.Result.Daily_gold?, position: Int) {
        val clMain = helper?.getView<ConstraintLayout>(R.id.cl_main)
        val tvDay = helper?.getView<View>(R.id.tv_day) as TextView
        val tvMoney = helper.getView<View>(R.id.tv_money) as TextView
        val ivSignSuccess = helper.getView<View>(R.id.iv_sign_success) as ImageView
        tvDay.text = "第${item?.day}天"
        tvMoney.text = "¥${item?.video_money}"
        // Both branches set text color, background and gravity, so a recycled row never keeps the
        // look of an earlier day.
        if (item?.is_today == true) {
            tvDay.setTextColor(tvDay.context.getColor(R.color.white))
            tvDay.setBackgroundResource(R.mipmap.bg_sign_in_day)
            tvDay.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // Both branches of the signed check below set tvMoney's background, so this value is
            // always replaced.
            tvMoney.setBackgroundResource(R.mipmap.bg_item_signed_in)
        } else {
            tvDay.setTextColor(tvDay.context.getColor(R.color.color_896433))
            tvDay.setBackgroundResource(0)
            tvDay.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        // A null item makes this false, so a null item is drawn as signed. Reaching the inner
        // check means item is non-null, which is why it is read there without a safe call.
        if (item?.is_signed == 0) {
            ivSignSuccess.gone()
            if (item.is_today == true) {
                tvMoney.setBackgroundResource(R.mipmap.bg_item_signing)
            } else {
                tvMoney.setBackgroundResource(R.mipmap.bg_item_unsigned_in)
            }
            clMain?.isEnabled = true
        } else {
            ivSignSuccess.visible()
            tvMoney.setBackgroundResource(R.mipmap.bg_item_signed_in)
            clMain?.isEnabled = false
        }
    }

}
