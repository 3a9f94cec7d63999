// placeholder: MakePaymentDialog (owned by #10)
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    activity: Activity,
    val money: String,
    val payType: Int,
    val tips: String,
    val adTitle: String,
    val isSuccess: Boolean,
    val callback: (Int) -> Unit
) : CenterPopupView(activity) {
    private var closeCallback: (() -> Unit)? = null

    fun setCloseCallback(callback: () -> Unit) {
        closeCallback = callback
    }
}
