package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.JoinPointInvoker

/**
 * The around advice may throw, and the Throwable propagates; args are fragment, view, join point.
 */
class AnswerHomeStartClickThrowingInvoker(arguments: Array<Any?>) : JoinPointInvoker(arguments) {
    @Throws(Throwable::class)
    override fun invoke(arguments: Array<Any?>): Any? {
        AnswerHomeStartClickListener.onClickAround(state[0] as AnswerHomeStartClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
