// placeholder: ADTransitionDialog (owned by #10)
package com.garrilix.common.dialog

import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView

class ADTransitionDialog(activity: Activity, private val text: String?, private val onFinish: () -> Unit) : CenterPopupView(activity) {

    override fun onCreate() {
        dismiss()
        onFinish()
    }
}
