package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.JoinPointInvoker

/**
 * The around advice may throw, and the Throwable propagates; args are fragment, view, join point.
 */
class AnswerHomeFragment5ClickThrowingInvoker(arguments: Array<Any?>) : JoinPointInvoker(arguments) {
    @Throws(Throwable::class)
    override fun invoke(arguments: Array<Any?>): Any? {
        AnswerHomeFragment5ClickListener.onClickAround(state[0] as AnswerHomeFragment5ClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
