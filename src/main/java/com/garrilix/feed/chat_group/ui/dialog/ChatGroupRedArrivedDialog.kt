// placeholder: ChatGroupRedArrivedDialog (owned by #12)
package com.garrilix.feed.chat_group.ui.dialog

import android.app.Activity

object ChatGroupRedArrivedDialog {
    fun showDialog(activity: Activity?, totalMoney: String, money: String, num: Int, callback: () -> Unit) {}
}
