/*
 * A centered popup for a challenge result; type picks its texts and is the value onAction
 * receives. The action button dismisses and reports, and every other dismissal, the close button
 * included, ends in onClose instead.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.qcjb.AnswerQYResultBean

/** The challenge's result: type 0 offers to sign up again ([onAction] 0), type 1 to withdraw ([onAction] 1); [onClose] runs when it is closed without its action. */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    activity: Activity,
    private val type: Int,
    private val result: AnswerQYResultBean.Result?,
    private val onAction: (Int) -> Unit,
    private val onClose: () -> Unit
) : BaseCenterPopupView(activity) {

    /**
     * Tells onDismiss that the action button caused this dismissal.
     */
    private var acted = false

    override fun getImplLayoutId() = R.layout.dialog_answer_result

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title)!!.text = if (type == 0) "闯关未完成" else "闯关成功"
        // Any type but 0 gets the success texts; a missing result shows 0 sign-ups left.
        findViewById<TextView>(R.id.tv_content)!!.text =
            if (type == 0) "剩余报名次数：${result?.bm_surplus_count ?: 0}" else "奖励已到账，可以提现了"
        findViewById<TextView>(R.id.tv_action)!!.apply {
            text = if (type == 0) "再次报名" else "去提现"
            setOnClickListener {
                // Set before dismiss, which leads to onDismiss.
                acted = true
                dismiss()
                onAction(type)
            }
        }
        findViewById<TextView>(R.id.tv_close)!!.setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!acted) onClose()
    }
}
