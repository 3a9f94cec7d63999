package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.common.event.ResultEvent

class AnswerWinResultObserver(private val fragment: AnswerWinHomeFragment) : (ResultEvent) -> Unit {
    override fun invoke(it: ResultEvent) {
        // While withdrawChannel() returns true, results are dropped rather than submitted.
        if (!fragment.withdrawChannel()) {
            fragment.mViewModel.submitResult(it.code, it.message, it.data)
        }
    }
}
