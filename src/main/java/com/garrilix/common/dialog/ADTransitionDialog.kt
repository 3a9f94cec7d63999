/*
 * Shows a centered white popup with text for one second, then dismisses it and runs the callback.
 * showTransition builds it through XPopup with the built-in default text. When the activity is
 * null it returns early, and the callback then never runs.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** A short "ad coming" notice; once it closes [onFinish] runs. */
class ADTransitionDialog(activity: Activity, private val text: String?, private val onFinish: () -> Unit) : CenterPopupView(activity) {

    override fun onCreate() {
        popupContentView.addView(TextView(context).apply {
            setBackgroundColor(Color.WHITE)
            setTextColor(Color.BLACK)
            // setPadding takes pixels, so 48 is not scaled by screen density.
            setPadding(48, 48, 48, 48)
            gravity = Gravity.CENTER
            this.text = this@ADTransitionDialog.text ?: "精彩视频即将开始"
        })
        // Posted on the popup view so it runs on the main thread after 1000 ms, with dismiss
        // called before onFinish.
        postDelayed({
            dismiss()
            onFinish()
        }, 1000)
    }

    companion object {
        @JvmStatic
        fun showTransition(activity: FragmentActivity?, onFinish: () -> Unit) {
            activity ?: return
            XPopup.Builder(activity).asCustom(ADTransitionDialog(activity, null, onFinish)).show()
        }
    }
}
