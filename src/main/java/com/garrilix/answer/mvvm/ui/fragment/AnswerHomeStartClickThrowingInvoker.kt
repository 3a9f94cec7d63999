/*
 * The closure onClick gives the aspect: run ignores its argument, passes the stored listener, view
 * and join point to onClickAround and returns null.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * The around advice may throw, and the Throwable propagates; args are fragment, view, join point.
 */
class AnswerHomeStartClickThrowingInvoker(arguments: Array<Any?>) : AroundClosure(arguments) {
    @Throws(Throwable::class)
    override fun run(arguments: Array<Any?>): Any? {
        AnswerHomeStartClickListener.onClickAround(state[0] as AnswerHomeStartClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
