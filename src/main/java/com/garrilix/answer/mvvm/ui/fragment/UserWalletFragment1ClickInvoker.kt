package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.JoinPointInvoker

/**
 * Casts args to fragment, view, join point; any other order throws ClassCastException.
 */
class UserWalletFragment1ClickInvoker(arguments: Array<Any?>) : JoinPointInvoker(arguments) {
    override fun invoke(arguments: Array<Any?>): Any? {
        UserWalletFragment1.dismissDialog(args[0] as UserWalletFragment1, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
