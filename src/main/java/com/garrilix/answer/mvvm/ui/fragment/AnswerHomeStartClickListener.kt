/*
 * Sends a click on the home page's start control through an AspectJ aspect twice before the
 * fragment sees it. onClick builds a join point from the shared static part and gives the aspect a
 * ProceedingJoinPoint whose proceed runs onClickAround. That calls the aspect again with onClick's
 * ClickTrace annotation, and its proceed runs onClickAdvice, which starts the fragment only when
 * ClickGuard allows. Each stage packs listener, view and join point into a closure in that order
 * and unlinks it in finally.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.view.View

import com.garrilix.common.app.AppConfig

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.AspectManager
import unnamed.ClickGuard
import unnamed.ClickTrace
import org.aspectj.runtime.reflect.Factory
import org.aspectj.runtime.internal.AroundClosure
import unnamed.SpUtil
import unnamed.EventTracker

/* 点击开始，经 AspectJ 切面处理 */
internal class AnswerHomeStartClickListener(private val fragment: AnswerHomeFragment) : View.OnClickListener {

    /**
     * The static part is built once, when the class is first loaded, and shared by every click.
     */
    companion object {
        /**
         * Set once by the companion's init, before any onClick reads it.
         */
        private lateinit var onClickStaticPart: JoinPoint.StaticPart

        /**
         * 初始化
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            var factory = Factory("AnswerHomeFragment.kt", AnswerHomeStartClickListener::class.java)
            var signature = factory.makeMethodSig("11", "onClick", "com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment\$initEvent\$3", "android.view.View", "it", "", "void")
            onClickStaticPart = factory.makeSJP("method-execution", signature, 556)
        }

        /**
         * Only when ClickGuard allows the click: sets the result-dialog flag, tracks the event and
         * starts the fragment.
         */
        fun onClickAdvice(listener: AnswerHomeStartClickListener, it: View?, joinPoint: JoinPoint) {
            // A rejected click does nothing at all: no flag, no event, no start.
            if (ClickGuard.check()) {
                SpUtil.put("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                EventTracker.getInstance().trackEvent(AppConfig.instance, "cycg-clickbegin")
                listener.fragment.onStartClick()
            }
        }

        fun onClickAround(listener: AnswerHomeStartClickListener, it: View?, joinPoint: JoinPoint) {
            var aspect = AspectManager.getInstance()
            var args = arrayOf<Any?>(listener, it, joinPoint)
            var invoker: AroundClosure = AnswerHomeStartClickInvoker(args)
            // Binds the closure to this thread's stack so the aspect's proceed reaches its run.
            var pjp: ProceedingJoinPoint = invoker.linkStackClosureAndJoinPoint(69648)

            // The ClickTrace annotation is looked up by reflection once and then reused from
            // annotationType.
            var annotationType = annotationType
            if (annotationType == null) {
                annotationType = AnswerHomeStartClickListener::class.java
                        .getDeclaredMethod("onClick", View::class.java)
                        .getAnnotation(ClickTrace::class.java)
                this.annotationType = annotationType
            }
            // getAnnotation returns null if onClick lacks ClickTrace, and this cast would then
            // throw.
            var annotation: ClickTrace = annotationType as ClickTrace
            // The invoker is released even if the aspect throws.
            try {
                aspect.around(pjp, annotation)
            } finally {
                invoker.unlink()
            }
        }

        /**
         * One cached annotation for all listeners, since it lives in the companion.
         */
        private var annotationType: Annotation? = null
    }

    /**
     * A click does not call onStartClick directly. It builds a join point and lets the aspect
     * decide whether to proceed.
     */
    @ClickTrace
    override fun onClick(view: View?) {
        // The listener is both this and the target; the view is the only argument.
        var joinpoint = Factory.makeJP(onClickStaticPart, this, this, view)
        var aspect = AspectManager.getInstance()
        var args = arrayOf<Any?>(this, view, joinpoint)
        var invoker: AroundClosure = AnswerHomeStartClickThrowingInvoker(args)
        var pjp: ProceedingJoinPoint = invoker.linkStackClosureAndJoinPoint(69648)

        // Release runs in finally, so a failing aspect still frees the invoker.
        try {
            // Only the aspect's proceed reaches onClickAround; if the aspect doesn't proceed, the
            // click stops here.
            aspect.around(pjp)
        } finally {
            invoker.unlink()
        }
    }
}
