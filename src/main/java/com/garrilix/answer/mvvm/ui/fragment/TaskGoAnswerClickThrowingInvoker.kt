/*
 * The outer closure for a 去闯关 click: when run, it passes the stored listener, view and join point
 * to onClickAdvice, which wraps the navigation in a second closure carrying the ClickTrace
 * annotation.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * A Throwable from onClickAdvice passes through; the args order is fragment, view, join point.
 */
class TaskGoAnswerClickThrowingInvoker(arguments: Array<Any?>) : AroundClosure(arguments) {
    @Throws(Throwable::class)
    override fun run(arguments: Array<Any?>): Any? {
        TaskGoAnswerClickListener.onClickAdvice(state[0] as TaskGoAnswerClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
