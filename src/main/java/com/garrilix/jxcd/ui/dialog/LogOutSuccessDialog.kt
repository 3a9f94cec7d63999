/*
 * Shows a separate XPopup confirm popup built from the dialog_log_out_success layout, titled with
 * the account-deletion success text, and returns that popup rather than this view. Its confirm
 * action dismisses this view and then runs confirmCallback.
 */
package com.garrilix.jxcd.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.common.setting.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.VoidCallback

@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(context: FragmentActivity, private val confirmCallback: VoidCallback<Unit>) :
    CenterPopupView(context) {
    override fun show(): BasePopupView {
        // Back press and touches outside do not dismiss this popup, and no cancel listener is
        // passed.
        val confirmPopup = XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                "注销成功", "", "", "", {
                    dismiss()
                    confirmCallback()
                }, null, true, R.layout.dialog_log_out_success
            )
        confirmPopup.show()
        return confirmPopup
    }
}
