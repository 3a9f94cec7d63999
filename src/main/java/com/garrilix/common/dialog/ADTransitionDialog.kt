// placeholder: ADTransitionDialog (owned by #10)
package com.garrilix.common.dialog

import android.app.Activity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class ADTransitionDialog(activity: Activity, private val callback: () -> Unit) : CenterPopupView(activity) {

    override fun onShow() {
        dismiss()
        callback()
    }

    companion object {
        fun show(activity: Activity?, callback: () -> Unit) {
            activity ?: return
            XPopup.Builder(activity).asCustom(ADTransitionDialog(activity, callback)).show()
        }

        fun showAd(activity: Activity?, text: String, callback: () -> Unit) = show(activity, callback)
    }
}
