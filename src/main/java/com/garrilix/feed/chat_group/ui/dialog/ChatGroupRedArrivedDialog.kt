/*
 * A centred popup filled in onCreate with the amount, prefixed by a plus sign, and the balance
 * line; its withdraw button closes it and then runs withdrawCallback, while XPopup's onShow hook
 * runs onShowCallback. show builds and displays it, doing nothing for a null activity, and
 * showDialog is show with a show callback that does nothing.
 */
package com.garrilix.feed.chat_group.ui.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.garrilix.feed.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * Shows the amount that arrived and the balance before it; [moneyY] is where the page's money area
 * sits. [onShowCallback] runs once it is shown, the withdraw button closes it and runs [withdrawCallback].
 */
class ChatGroupRedArrivedDialog(
    context: Context,
    private val totalMoney: String,
    private val money: String,
    private val moneyY: Int,
    private val onShowCallback: () -> Unit,
    private val withdrawCallback: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.chat_group_dialog_red_arrived

    override fun onCreate() {
        // Strings are shown as given, so money "1.50" appears as "+1.50".
        findViewById<TextView>(R.id.arrived_money)!!.text = "+$money"
        findViewById<TextView>(R.id.arrived_total)!!.text = "零钱 $totalMoney"
        findViewById<TextView>(R.id.arrived_withdraw)!!.setOnClickListener {
            // dismiss is called before withdrawCallback, so the callback runs with the popup
            // already closing.
            dismiss()
            withdrawCallback()
        }
    }

    override fun onShow() = onShowCallback()

    companion object {
        fun show(
            activity: Activity?, totalMoney: String, money: String, moneyY: Int,
            onShowCallback: () -> Unit, withdrawCallback: () -> Unit
        ) {
            activity ?: return
            XPopup.Builder(activity)
                .asCustom(ChatGroupRedArrivedDialog(activity, totalMoney, money, moneyY, onShowCallback, withdrawCallback))
                .show()
        }

        fun showDialog(activity: Activity?, totalMoney: String, money: String, moneyY: Int, withdrawCallback: () -> Unit) =
            show(activity, totalMoney, money, moneyY, {}, withdrawCallback)
    }
}
