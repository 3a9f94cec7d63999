/*
 * Shows a centered popup: its open button closes the popup and then runs the given action, and its
 * close icon only closes it.
 */
package com.common.scan.ui.dialog

import android.app.Activity
import android.view.View
import com.common.scan.R
import com.lxj.xpopup.core.CenterPopupView

/** Tells that the camera permission is off; "open" runs [onOpen] (the settings page) and closes. */
class PermissionHintDialog(activity: Activity, private val onOpen: () -> Unit) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_permssion_hint

    override fun onCreate() {
        // The !! makes onCreate throw if the layout lacks tvOpen or ivClose.
        findViewById<View>(R.id.tvOpen)!!.setOnClickListener {
            dismiss()
            onOpen()
        }
        findViewById<View>(R.id.ivClose)!!.setOnClickListener { dismiss() }
    }
}
