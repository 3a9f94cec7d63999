/*
 * The outer closure for a close click: when run, it passes the stored listener, view and join
 * point to onClickAdvice, which wraps the dismiss in a second closure together with the ClickTrace
 * annotation.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Declared as throwing so exceptions from the click advice propagate to the caller.
 */
class TaskCloseClickThrowingInvoker(arguments: Array<Any?>) : AroundClosure(arguments) {
    @Throws(Throwable::class)
    override fun run(arguments: Array<Any?>): Any? {
        TaskCloseClickListener.onClickAdvice(state[0] as TaskCloseClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
