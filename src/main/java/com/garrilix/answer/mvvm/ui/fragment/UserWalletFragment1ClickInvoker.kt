package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.JoinPointInvoker

/**
 * Casts args to fragment, view, join point; any other order throws ClassCastException.
 */
class UserWalletFragment1ClickInvoker(arguments: Array<Any?>) : JoinPointInvoker(arguments) {
    override fun invoke(arguments: Array<Any?>): Any? {
        UserWalletFragment1.dismissDialog(state[0] as UserWalletFragment1, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
