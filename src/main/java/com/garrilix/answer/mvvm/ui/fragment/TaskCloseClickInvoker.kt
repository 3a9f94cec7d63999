/*
 * Unpacks the listener, view and join point kept in the closure's state and runs the close click's
 * body, which dismisses the task dialog.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Casts args to fragment, view, join point; any other order throws ClassCastException.
 */
class TaskCloseClickInvoker(arguments: Array<Any?>) : AroundClosure(arguments) {
    override fun run(arguments: Array<Any?>): Any? {
        TaskCloseClickListener.dismissDialog(state[0] as TaskCloseClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
