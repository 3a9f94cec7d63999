package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.JoinPointInvoker

/**
 * Expects args as fragment, view, join point, and always returns null.
 */
class UserWalletFragment2ClickInvoker(arguments: Array<Any?>) : JoinPointInvoker(arguments) {
    override fun invoke(arguments: Array<Any?>): Any? {
        UserWalletFragment2.dismissAndNavigate(state[0] as UserWalletFragment2, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
