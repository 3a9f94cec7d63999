package com.garrilix.answer.mvvm.ui.fragment

import android.os.CountDownTimer

import unnamed.TimeFormatter

/**
 * 倒计时（CountDownTimer）
 */
class AnswerHomeLiveTimer internal constructor(millis: Long, private val fragment: AnswerHomeFragment, private val withSjjsb: Boolean) :
    CountDownTimer(millis, 1000L) {

    override fun onFinish() {
        if (fragment.isInvalid()) {
            return
        }
        fragment.cancelNextLiveTimerOf()
        fragment.refreshHomeDataOf()
    }

    /**
     * When withSjjsb is set, the shown time comes from the fragment and drops by 2000 per tick.
     * For example, 10000 becomes 8000, which is shown as 8 seconds. Otherwise millisUntilFinished
     * is used.
     */
    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isInvalid()) {
            return
        }

        var nextLiveTime = millisUntilFinished

        if (withSjjsb) {
            fragment.setNextLiveTime(fragment.getNextLiveTime() - 2000)
            nextLiveTime = fragment.getNextLiveTime()
        }

        if (withSjjsb) {
            // Once the sjjsb time is 0 or less, every later tick refreshes home data again.
            if (fragment.getSjjsbTime() > 0) {
                fragment.setSjjsbTime(fragment.getSjjsbTime() - 2)
            } else {
                fragment.refreshHomeDataOf()
            }
        }

        // Finishes early when the fragment's time runs out before the timer does.
        if (nextLiveTime <= 0) {
            onFinish()
        } else {
            fragment.mDatabind.includeCountdown.tvCountdown.text = TimeFormatter.format(nextLiveTime / 1000)
        }
    }
}
