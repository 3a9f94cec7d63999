package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.common.event.AdPosition
import unnamed.PayTypeProvider

class PayBindDialogCallback(private val payType: Int, private val fragment: AnswerWinHomeFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Only the constructor's payType chooses the branch; the dialog's own int argument is
        // ignored.
        if (payType == 2) {
            fragment.payType = PayTypeProvider.current()
            fragment.withdrawPresenter?.load()
        } else {
            fragment.wechatAuthHelper?.requestAuth(AdPosition.PAY_BIND.toString())
        }
    }
}
