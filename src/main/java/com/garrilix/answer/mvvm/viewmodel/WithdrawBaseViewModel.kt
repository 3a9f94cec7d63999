/*
 * Keeps one close callback for subclasses to invoke; setListener replaces any earlier one, and
 * before it is set, their null-safe calls do nothing.
 */
package com.garrilix.answer.mvvm.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A withdraw screen's view model; its page closes through [OnDismissListener] when nothing is left to do. */
open class WithdrawBaseViewModel : BaseViewModel() {
    protected var dismissListener: OnDismissListener? = null

    fun setListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    interface OnDismissListener {
        fun onClose()
    }
}
