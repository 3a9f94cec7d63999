/*
 * A centred popup that puts the two counts into one sentence in its tip text view; the companion
 * show builds and displays it, and does nothing for a null activity.
 */
package com.garrilix.feed.chat_group.ui.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.garrilix.feed.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** Tells how many videos are left before a cash payout, and how many payouts today still has. */
class ChatGroupMoneyWithdrawTipDialog(context: Context, private val videoLeft: Int, private val payoutLeft: Int) :
    CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.chat_group_dialog_money_withdraw_tip

    override fun onCreate() {
        // Counts go in as given, with no bounds check; a zero or negative count shows as is.
        findViewById<TextView>(R.id.tip_text)!!.text = "再看${videoLeft}个视频即可打款到零钱，今日还剩${payoutLeft}次打款机会"
    }

    companion object {
        fun show(activity: Activity?, videoLeft: Int, payoutLeft: Int) {
            activity ?: return
            XPopup.Builder(activity).asCustom(ChatGroupMoneyWithdrawTipDialog(activity, videoLeft, payoutLeft)).show()
        }
    }
}
