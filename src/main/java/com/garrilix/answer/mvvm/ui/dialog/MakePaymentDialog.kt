// placeholder: MakePaymentDialog (owned by #10)
package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView

class MakePaymentDialog(
    activity: Activity,
    private val money: String,
    type: Int,
    tips: String,
    position: String,
    showAd: Boolean,
    mode: Int,
    btnText: String,
    isBig: Boolean,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun onCreate() {
        popupContentView.addView(TextView(context).apply {
            text = "提现成功 $money"
            setOnClickListener {
                dismiss()
                callback(1)
            }
        })
    }
}
