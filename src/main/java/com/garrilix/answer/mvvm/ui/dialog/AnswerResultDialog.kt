// placeholder: AnswerResultDialog (owned by #8)
package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.lxj.xpopup.core.CenterPopupView

class AnswerResultDialog(
    activity: Activity,
    val type: Int,
    val result: AnswerQYResultBean.Result?,
    val onAction: (Int) -> Unit,
    val onClose: () -> Unit
) : CenterPopupView(activity)
