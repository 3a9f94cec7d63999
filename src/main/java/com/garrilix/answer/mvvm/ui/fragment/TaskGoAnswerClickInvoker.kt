/*
 * Unpacks the stored listener, view and join point and runs the 去闯关 click's body, which dismisses
 * the task dialog and then opens the answer screen.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Expects args as fragment, view, join point, and always returns null.
 */
class TaskGoAnswerClickInvoker(arguments: Array<Any?>) : AroundClosure(arguments) {
    override fun run(arguments: Array<Any?>): Any? {
        TaskGoAnswerClickListener.dismissAndNavigate(state[0] as TaskGoAnswerClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
