/*
 * A centered popup states how many videos a withdrawal needs, and its confirm button reports back
 * through the builder's callback. The Build class holds the unit type and the callback and passes
 * itself to the dialog. The dialog reads both from it when onCreate runs.
 */
package com.garrilix.feed.ui.dialog

import android.app.Activity
import android.widget.TextView
import com.garrilix.feed.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/** The video task a withdrawal needs first; confirming calls back with 1. */
class WithdrawTaskDialog private constructor(
    activity: Activity,
    private val build: Build,
    private val money: String,
    private val dayVideo: Int,
    private val needVideo: Int
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.feed_dialog_withdraw_task

    override fun onCreate() {
        // Only confirmType 0 picks the cash text; every other value picks the coin text.
        val unit = if (build.confirmType == 0) "现金" else "金币"
        // With needVideo 5, money "0.3", dayVideo 2 and the default type, this reads
        // 看满5个视频即可提现0.3元金币（已看2个）.
        findViewById<TextView>(R.id.task_text)!!.text = "看满${needVideo}个视频即可提现${money}元${unit}（已看${dayVideo}个）"
        findViewById<TextView>(R.id.task_confirm)!!.apply {
            setText(R.string.feed_task_confirm)
            setOnClickListener {
                dismiss()
                // The callback is optional: without setCallback the button only closes the dialog.
                build.onResult?.invoke(1)
            }
        }
    }

    class Build {
        /**
         * Defaults to 1, so a builder without setType shows the coin unit.
         */
        internal var confirmType = 1
        internal var onResult: ((Int) -> Unit)? = null

        fun setType(type: Int) = apply { confirmType = type }

        fun setCallback(callback: (Int) -> Unit) = apply { onResult = callback }

        /**
         * The dialog reads this builder's fields when it is created, so setters called after
         * create still take effect before the popup shows.
         */
        fun create(activity: Activity, money: String, dayVideo: Int, needVideo: Int): BasePopupView =
            WithdrawTaskDialog(activity, this, money, dayVideo, needVideo)
    }
}
