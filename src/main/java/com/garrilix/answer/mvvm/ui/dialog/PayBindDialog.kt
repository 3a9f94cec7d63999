// placeholder: PayBindDialog (owned by #10)
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    val payType: Int,
    val bindCallback: (Int) -> Unit,
    val closeCallback: () -> Unit
) : CenterPopupView(activity)
