/*
 * A centered popup offering the limited-time challenge, which reports its buttons through
 * Listener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/** The sign-up offer of the limited-time challenge. */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(activity: Activity, private val listener: Listener) : BaseCenterPopupView(activity) {

    interface Listener {
        fun onConfirm()
        fun onRule()
        fun onClose()
    }

    override fun getImplLayoutId() = R.layout.dialog_limited_time_activity

    override fun onCreate() {
        super.onCreate()
        // Confirm and rule only notify the listener; the dialog stays open.
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener { listener.onConfirm() }
        findViewById<TextView>(R.id.tv_rule)!!.setOnClickListener { listener.onRule() }
        findViewById<TextView>(R.id.tv_close)!!.setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, whichever way it comes, so onClose isn't limited to the close
        // button.
        listener.onClose()
    }
}
