/*
 * Ignores its Int argument and starts an auth request chosen by payType.
 */
package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.common.event.AdPosition
import unnamed.ClickStatHelper

class PayBindDialogCallback(private val payType: Int, private val fragment: AnswerWinHomeFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Only 2 picks Alipay, stamping alipayBindTime first.
        if (payType == 2) {
            fragment.alipayBindTime = ClickStatHelper.currentTime()
            fragment.mViewModel.requestAlipayAuth()
        } else {
            // Any other payType uses WeChat; skipped if wechatAuthHelper is null.
            fragment.wechatAuthHelper?.requestAuth(AdPosition.WITHDRAW_BIND_WX.toString())
        }
    }
}
