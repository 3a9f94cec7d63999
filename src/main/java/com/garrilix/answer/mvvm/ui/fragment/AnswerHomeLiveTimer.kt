package com.garrilix.answer.mvvm.ui.fragment

import android.os.CountDownTimer

import unnamed.TimeFormatter

/**
 * 倒计时（CountDownTimer）
 */
class AnswerHomeLiveTimer internal constructor(millis: Long, private val fragment: AnswerHomeFragment, private val withSjjsb: Boolean) :
    CountDownTimer(millis, 1000L) {

    override fun onFinish() {
        if (fragment.isLifecycleInvalid()) {
            return
        }
        fragment.cancelNextLiveTimer()
        fragment.refreshHomeData()
    }

    /**
     * When withSjjsb is set, the shown time comes from the fragment and drops by 1000 per tick.
     * For example, 10000 becomes 9000, which is shown as 9 seconds. Otherwise millisUntilFinished
     * is used.
     */
    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isLifecycleInvalid()) {
            return
        }

        var nextLiveTime = millisUntilFinished

        if (withSjjsb) {
            fragment.nextLiveTime -= 1000
            nextLiveTime = fragment.nextLiveTime
        }

        if (withSjjsb) {
            // Once the sjjsb time is 0 or less, every later tick refreshes home data again.
            if (fragment.sjjsbTime > 0) {
                fragment.sjjsbTime -= 1
            } else {
                fragment.refreshHomeData()
            }
        }

        // Finishes early when the fragment's time runs out before the timer does.
        if (nextLiveTime <= 0) {
            onFinish()
        } else {
            fragment.mDatabind.includeHomeTopBar.tvNextLiveTime.text = TimeFormatter.format(nextLiveTime / 1000)
        }
    }
}
