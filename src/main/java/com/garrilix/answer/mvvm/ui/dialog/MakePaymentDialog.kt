// placeholder: MakePaymentDialog (owned by #10)
package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView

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
) : CenterPopupView(activity)
