/*
 * Callback that calls postTabSwitch on the fragment unless the given type is 0.
 */
package com.garrilix.answer.mvvm.ui.fragment

class ChallengeResultCallback(private val type: Int, private val fragment: AnswerWinHomeFragment) : () -> Unit {
    override fun invoke() {
        if (type != 0) {
            fragment.postTabSwitch()
        }
    }
}
