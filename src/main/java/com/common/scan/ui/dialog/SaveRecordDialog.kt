/*
 * Shows a centered popup with the given message and an OK button that closes it.
 */
package com.common.scan.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.common.scan.R
import com.lxj.xpopup.core.CenterPopupView

/** Shows [message]; [onClosed] runs once the dialog has closed. */
class SaveRecordDialog(activity: Activity, private val message: String, private val onClosed: () -> Unit) :
    CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.scan_dialog_save_record

    override fun onCreate() {
        findViewById<TextView>(R.id.scanRecordTip)!!.text = message
        findViewById<View>(R.id.scanRecordOk)!!.setOnClickListener { dismiss() }
    }

    /**
     * onClosed runs on every dismissal, whether it comes from OK or from any other way the popup
     * closes.
     */
    override fun onDismiss() = onClosed()
}
