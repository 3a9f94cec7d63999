/*
 * Adapts an ObjectAnimator to Runnable, so running it starts that animator.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.ObjectAnimator

class AnswerWinAnimatorStarter(private val animator: ObjectAnimator) : Runnable {
    override fun run() {
        animator.start()
    }
}
