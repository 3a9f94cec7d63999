/*
 * Invoking it calls navigateMessageAuth on the fragment it was built with.
 */
package com.garrilix.answer.mvvm.ui.fragment

class AnswerWinAuthFailedCallback(private val fragment: AnswerWinHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateMessageAuth()
    }
}
