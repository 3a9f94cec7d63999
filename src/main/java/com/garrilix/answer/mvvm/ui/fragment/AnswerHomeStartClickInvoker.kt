/*
 * The closure the aspect proceeds into from onClickAround: run ignores its argument, hands the
 * stored listener, view and join point to onClickAdvice and returns null.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Unpacks the stored args as fragment, view, join point; this order must match the advice.
 */
class AnswerHomeStartClickInvoker(arguments: Array<Any?>) : AroundClosure(arguments) {
    override fun run(arguments: Array<Any?>): Any? {
        AnswerHomeStartClickListener.onClickAdvice(state[0] as AnswerHomeStartClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
