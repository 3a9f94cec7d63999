/*
 * Singleton Int callback that ignores its argument and does nothing.
 */
package com.garrilix.answer.mvvm.ui.fragment

object WithdrawPaymentCallback : (Int) -> Unit {
    override fun invoke(it: Int) {
    }
}
