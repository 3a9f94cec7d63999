/*
 * A centered popup whose two choices call applyWithdraw with their way code.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.lxj.xpopup.core.CenterPopupView

/** Applies for the challenge prize by WeChat (1) or Alipay (2). */
class PassSelectWithdrawWayDialog(activity: Activity, private val viewModel: AnswerWinHomeViewModel) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_pass_select_withdraw_way

    override fun onCreate() {
        // Neither choice dismisses the dialog; each tap calls applyWithdraw again.
        requireViewById<TextView>(R.id.tv_way_wx).setOnClickListener { viewModel.applyWithdraw(1) }
        requireViewById<TextView>(R.id.tv_way_ali).setOnClickListener { viewModel.applyWithdraw(2) }
    }
}
