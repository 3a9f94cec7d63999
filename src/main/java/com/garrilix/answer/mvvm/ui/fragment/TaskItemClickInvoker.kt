/*
 * Runs a task row's button click from the closure's state, handing its five entries to
 * handleItemChildClick.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.internal.AroundClosure

class TaskItemClickInvoker(arguments: Array<Any?>) : AroundClosure(arguments) {
    override fun run(arguments: Array<Any?>): Any? {
        // Conversions unboxes state[3]; the order is fragment, adapter, view, unboxed value, join
        // point.
        TaskItemClickListener.handleItemChildClick(state[0] as TaskItemClickListener, state[1] as BaseQuickAdapter<*, *>, state[2] as View, Conversions.intValue(state[3]), state[4] as JoinPoint)
        // Always null: the click handler returns Unit, so the closure has no value to pass back to
        // the advice.
        return null
    }
}
