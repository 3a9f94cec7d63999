package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.common.event.ResultEvent

class AnswerWinResultObserver(private val fragment: AnswerWinHomeFragment) : (ResultEvent) -> Unit {
    override fun invoke(it: ResultEvent) {
        // Once the fragment is gone, results are dropped rather than submitted.
        if (!fragment.isLifecycleInvalid()) {
            fragment.mViewModel.submitResult(it.code, it.message, it.data)
        }
    }
}
