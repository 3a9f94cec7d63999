/*
 * Click listeners for the task dialog that UserWalletFragment.showTasks builds, each routed
 * through AspectManager's around advice before its body runs. A click builds a join point from a
 * cached static part, packs the listener, view and join point into a closure and hands it to
 * AspectManager.around, and it unlinks the closure in finally even when the advice throws. For the
 * close and 去闯关 buttons the closure leads to onClickAdvice, which wraps the body in a second
 * closure along with onClick's ClickTrace annotation; row clicks use only one closure. The bodies
 * reach the fragment only through its internal dismissTasks, goAnswer and withdrawTask.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import org.aspectj.lang.JoinPoint
import unnamed.AspectManager
import unnamed.ClickTrace
import org.aspectj.runtime.reflect.Factory

/**
 * Builds the method-execution static part for a join point. Every signature names the same file,
 * declaring type and void return; they differ only in the lexical class, method name, parameter
 * types and names, and the line value passed in.
 */
private fun staticPart(lexical: Class<*>, name: String, params: String, names: String, line: Int): JoinPoint.StaticPart {
    val factory = Factory("UserWalletFragment.kt", lexical)
    return factory.makeSJP("method-execution", factory.makeMethodSig("11", name, "com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment\$showTasks\$1", params, names, "", "void"), line)
}

/** The task dialog's close. */
internal class TaskCloseClickListener(private val fragment: UserWalletFragment) : View.OnClickListener {
    companion object {
        /**
         * Held in the companion, so the static part is built once per class rather than on every
         * click.
         */
        private val onClickStaticPart = staticPart(TaskCloseClickListener::class.java, "onClick", "android.view.View", "it", 1)

        fun dismissDialog(self: TaskCloseClickListener, view: View, joinPoint: JoinPoint) {
            self.fragment.dismissTasks()
        }

        fun onClickAdvice(self: TaskCloseClickListener, view: View, joinPoint: JoinPoint) {
            val invoker = TaskCloseClickInvoker(arrayOf(self, view, joinPoint))
            // Looked up by reflection on every click; getAnnotation returns null if onClick's
            // ClickTrace is not present at runtime.
            val trace = TaskCloseClickListener::class.java.getDeclaredMethod("onClick", View::class.java).getAnnotation(ClickTrace::class.java)
            try {
                AspectManager.getInstance().around(invoker.linkStackClosureAndJoinPoint(69648), trace)
            } finally {
                // Being in finally, the unlink runs even when around throws.
                invoker.unlink()
            }
        }
    }

    @ClickTrace
    override fun onClick(view: View) {
        // The join point gets this as both this and target, and the view as its only argument.
        val invoker = TaskCloseClickThrowingInvoker(arrayOf(this, view, Factory.makeJP(onClickStaticPart, this, this, view)))
        try {
            AspectManager.getInstance().around(invoker.linkStackClosureAndJoinPoint(69648))
        } finally {
            invoker.unlink()
        }
    }
}

/** The task dialog's 去闯关. */
internal class TaskGoAnswerClickListener(private val fragment: UserWalletFragment) : View.OnClickListener {
    companion object {
        /**
         * Built like the close listener's, but with 2 as its line value.
         */
        private val onClickStaticPart = staticPart(TaskGoAnswerClickListener::class.java, "onClick", "android.view.View", "it", 2)

        fun dismissAndNavigate(self: TaskGoAnswerClickListener, view: View, joinPoint: JoinPoint) {
            self.fragment.dismissTasks()
            self.fragment.goAnswer()
        }

        fun onClickAdvice(self: TaskGoAnswerClickListener, view: View, joinPoint: JoinPoint) {
            // The inner closure runs dismissAndNavigate, so the dialog is closed before the answer
            // screen opens.
            val invoker = TaskGoAnswerClickInvoker(arrayOf(self, view, joinPoint))
            val trace = TaskGoAnswerClickListener::class.java.getDeclaredMethod("onClick", View::class.java).getAnnotation(ClickTrace::class.java)
            try {
                AspectManager.getInstance().around(invoker.linkStackClosureAndJoinPoint(69648), trace)
            } finally {
                invoker.unlink()
            }
        }
    }

    @ClickTrace
    override fun onClick(view: View) {
        // Enters through the throwing invoker, whose run leads to onClickAdvice and from there to
        // the second closure.
        val invoker = TaskGoAnswerClickThrowingInvoker(arrayOf(this, view, Factory.makeJP(onClickStaticPart, this, this, view)))
        try {
            AspectManager.getInstance().around(invoker.linkStackClosureAndJoinPoint(69648))
        } finally {
            invoker.unlink()
        }
    }
}

/** A task's button: status 1 goes to the answers, 2 withdraws; the others are disabled. */
internal class TaskItemClickListener(private val fragment: UserWalletFragment) : OnItemChildClickListener {
    companion object {
        /**
         * Parameter types are given colon-separated, matching the three arguments of
         * onItemChildClick.
         */
        private val onClickStaticPart = staticPart(TaskItemClickListener::class.java, "onItemChildClick",
            "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", 4)

        fun handleItemChildClick(self: TaskItemClickListener, adapter: BaseQuickAdapter<*, *>, view: View, position: Int, joinPoint: JoinPoint) {
            // The cast assumes that the adapter holds Rule_list items; any other item type throws
            // ClassCastException.
            val task = adapter.getItem(position) as AnswerWithdrawBean.Result.Rule_list
            // Statuses 1 and 2 both close the dialog first; any other status does nothing and
            // leaves the dialog open.
            when (task.withdraw_status) {
                1 -> {
                    self.fragment.dismissTasks()
                    self.fragment.goAnswer()
                }
                2 -> {
                    self.fragment.dismissTasks()
                    self.fragment.withdrawTask(task)
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the view is recorded as the join point's argument; the adapter and the position
        // travel in the closure state.
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, view)
        // The position is boxed into the array and unboxed again in TaskItemClickInvoker by
        // Conversions.intValue.
        val invoker = TaskItemClickInvoker(arrayOf(this, adapter, view, position, joinPoint))
        try {
            AspectManager.getInstance().around(invoker.linkStackClosureAndJoinPoint(69648))
        } finally {
            invoker.unlink()
        }
    }
}
