/*
 * A centered popup that shows the won amount and offers two actions. Each button dismisses the
 * popup before running its callback, so the callback runs after the popup has begun closing.
 */
package com.garrilix.feed.ui.dialog

import android.app.Activity
import android.widget.TextView
import com.garrilix.feed.R
import com.lxj.xpopup.core.CenterPopupView

/** The red envelope just won: [onJoinGroup] joins the chat group, [onTake] takes the money. */
class WithdrawRedResultDialog(
    activity: Activity,
    private val money: String,
    private val onJoinGroup: () -> Unit,
    private val onTake: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_red_result

    override fun onCreate() {
        // The amount is shown as given with a plus sign, e.g. "0.3" becomes "+0.3"; no formatting
        // is done.
        findViewById<TextView>(R.id.red_result_money)!!.text = "+$money"
        findViewById<TextView>(R.id.red_result_group)!!.setOnClickListener {
            dismiss()
            onJoinGroup()
        }
        findViewById<TextView>(R.id.red_result_take)!!.setOnClickListener {
            dismiss()
            onTake()
        }
    }
}
