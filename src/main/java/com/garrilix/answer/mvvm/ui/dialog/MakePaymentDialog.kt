package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The payment under way: [money] to WeChat (pay type 1) or Alipay (0). The button closes it and
 * hands [withdrawMode] to [onRetryWithdraw] (1 asks for another withdrawal).
 */
class MakePaymentDialog(
    activity: Activity,
    private val money: String,
    private val payType: Int,
    private val tips: String? = null,
    private val title: String = "",
    private val showService: Boolean = false,
    private val withdrawMode: Int = 2,
    private val buttonText: String = "",
    private val isBig: Boolean = false,
    private val onRetryWithdraw: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_success

    override fun onCreate() {
        requireViewById<TextView>(R.id.tv_title).text = "正在打款"
        requireViewById<TextView>(R.id.tv_money).text = "¥$money"
        requireViewById<TextView>(R.id.tv_pay_way).text = if (payType == 1) "打款至微信" else "打款至支付宝"
        requireViewById<TextView>(R.id.tv_tips).text = tips ?: ""
        val confirm = requireViewById<TextView>(R.id.tv_confirm)
        if (buttonText.isNotEmpty()) confirm.text = buttonText
        confirm.setOnClickListener {
            dismiss()
            onRetryWithdraw(withdrawMode)
        }
    }
}
