/*
 * A centered popup asking to bind a payment account, titled by payType.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/** Asks to bind the WeChat (pay type 1) or Alipay (2) account; the bind button hands [payType] to [onBind]. */
class PayBindDialog(
    activity: Activity,
    private val payType: Int,
    private val onBind: (Int) -> Unit,
    private val onClose: () -> Unit = {}
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_bind_pay

    override fun onCreate() {
        // Any payType but 1 shows the Alipay title.
        requireViewById<TextView>(R.id.tv_title).text = if (payType == 1) "请先绑定微信账号" else "请先绑定支付宝账号"
        requireViewById<TextView>(R.id.tv_bind).setOnClickListener {
            // Both buttons dismiss before their callback; back or an outside touch runs neither,
            // and onClose defaults to doing nothing.
            dismiss()
            onBind(payType)
        }
        requireViewById<TextView>(R.id.iv_close).setOnClickListener {
            dismiss()
            onClose()
        }
    }
}
