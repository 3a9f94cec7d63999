package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.JoinPointInvoker

/**
 * Declared as throwing so exceptions from the click advice propagate to the caller.
 */
class UserWalletFragment1ClickThrowingInvoker(arguments: Array<Any?>) : JoinPointInvoker(arguments) {
    @Throws(Throwable::class)
    override fun invoke(arguments: Array<Any?>): Any? {
        UserWalletFragment1.onClickAdvice(args[0] as UserWalletFragment1, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
