package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.JoinPointInvoker

/**
 * A Throwable from onClickAdvice passes through; the args order is fragment, view, join point.
 */
class TaskGoAnswerClickThrowingInvoker(arguments: Array<Any?>) : JoinPointInvoker(arguments) {
    @Throws(Throwable::class)
    override fun invoke(arguments: Array<Any?>): Any? {
        TaskGoAnswerClickListener.onClickAdvice(state[0] as TaskGoAnswerClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
