/*
 * A centered popup with one button that runs onConfirm.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/** The challenge failed with no sign-up left; the button runs [onConfirm]. */
class FinalPassFailDialog(activity: Activity, private val onConfirm: () -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_final_pass_fail

    override fun onCreate() {
        // The button doesn't dismiss, and requireViewById throws if the layout lacks tv_confirm.
        requireViewById<TextView>(R.id.tv_confirm).setOnClickListener { onConfirm() }
    }
}
