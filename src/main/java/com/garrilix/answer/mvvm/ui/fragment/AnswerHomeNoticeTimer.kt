/*
 * Counts down the challenge's remaining time, writing it each second as red-highlighted text in
 * the pass-progress bar. On finish it hides the bar, shows the notice text and cancels the
 * fragment's challenge timer, then 600 ms later sets cgEndPending and reloads home data. Both
 * callbacks return early once the fragment's lifecycle is invalid.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Html

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.TimeFormatter

class AnswerHomeNoticeTimer internal constructor(millis: Long, private val fragment: AnswerHomeFragment) :
    CountDownTimer(millis, 1000L) {

    private fun markChallengeEnded(answerHomeFragment: AnswerHomeFragment) {
        answerHomeFragment.cgEndPending = true
        answerHomeFragment.refreshHomeData()
    }

    override fun onFinish() {
        if (fragment.isLifecycleInvalid()) {
            return
        }
        fragment.mDatabind.includePassProgressBar.root.gone()
        fragment.mDatabind.tvNoticeInfo.visible()
        fragment.cancelCgTimer()

        fragment.mDatabind.root.postDelayed({
            markChallengeEnded(fragment)
        }, 600)
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isLifecycleInvalid()) {
            return
        }
        fragment.mDatabind.includePassProgressBar.tvRemainingTime.text =
            Html.fromHtml("剩余时间:<font color='#F0393A'>${TimeFormatter.format(millisUntilFinished / 1000)}</font>", 0)
    }

}
