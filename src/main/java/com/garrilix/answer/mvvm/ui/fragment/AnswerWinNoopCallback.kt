/*
 * Singleton zero-argument callback whose invoke does nothing; one instance serves all callers.
 */
package com.garrilix.answer.mvvm.ui.fragment

object AnswerWinNoopCallback : () -> Unit {
    override fun invoke() {}
}
