/*
 * A centered popup whose two buttons call vm.withdraw, 1 for tv_wechat and 2 for tv_alipay,
 * without closing it; only the close button dismisses it here.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel

/** Withdraws to WeChat (1) or Alipay (2); the view model's result closes this. */
@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(activity: FragmentActivity, private val vm: AnswerHomeViewModel) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_select_withdraw_way

    override fun onCreate() {
        super.onCreate()
        // A repeated tap calls withdraw again.
        findViewById<TextView>(R.id.tv_wechat)!!.setOnClickListener { vm.withdraw(1) }
        findViewById<TextView>(R.id.tv_alipay)!!.setOnClickListener { vm.withdraw(2) }
        findViewById<TextView>(R.id.tv_close)!!.setOnClickListener { dismiss() }
    }
}
