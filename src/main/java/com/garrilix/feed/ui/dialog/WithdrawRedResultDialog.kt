// placeholder: WithdrawRedResultDialog (owned by #13)
package com.garrilix.feed.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawRedResultDialog(
    activity: Activity,
    val money: String,
    val joinCallback: () -> Unit,
    val closeCallback: () -> Unit
) : CenterPopupView(activity)
