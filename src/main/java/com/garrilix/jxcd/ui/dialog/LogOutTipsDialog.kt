/*
 * Builds and shows an XPopup confirm popup from the dialog_log_out_tips layout that warns about
 * account deletion, and returns that popup rather than this view. Unlike LogOutSuccessDialog, it
 * keeps the builder's default dismissal behaviour.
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
class LogOutTipsDialog(context: FragmentActivity, private val confirmCallback: VoidCallback<Unit>) :
    CenterPopupView(context) {
    override fun show(): BasePopupView {
        val confirmPopup = XPopup.Builder(context)
            .asConfirm(
                "注销账号", "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。", "", "",
                {
                    // Confirm first dismisses this view, then runs confirmCallback; with no cancel
                    // listener passed, confirmCallback runs only on confirm.
                    dismiss()
                    confirmCallback()
                }, null, false, R.layout.dialog_log_out_tips
            )
        confirmPopup.show()
        return confirmPopup
    }
}
