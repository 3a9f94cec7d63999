package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.common.event.ResultEvent

class AnswerWinResultObserver(private val fragment: AnswerWinHomeFragment) : (ResultEvent) -> Unit {
    override fun invoke(event: ResultEvent) {
        // Once the fragment is gone, results are dropped rather than submitted.
        if (!fragment.isLifecycleInvalid()) {
            fragment.mViewModel.submitResult(event.code, event.message, event.data)
        }
    }
}
