package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.common.event.ResultEvent

/**
 * Forwards a ResultEvent's code, message and data to the fragment's view model, dropping the event
 * once the fragment's lifecycle is invalid.
 */
internal class AnswerHomeResultHandler(private val fragment: AnswerHomeFragment) : (ResultEvent) -> Unit {
    override fun invoke(resultEvent: ResultEvent) {
        if (!fragment.isLifecycleInvalid()) {
            fragment.mViewModel.submitResultOf(resultEvent.code, resultEvent.message, resultEvent.data)
        }
    }
}
