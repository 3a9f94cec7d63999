/*
 * Counts down millisInFuture, showing whole seconds left on each tick; on finish it stops the
 * countdown, marks waitingCgResult and schedules loadData.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.os.CountDownTimer

/**
 * Ticks every second; each callback does nothing once the fragment is gone.
 */
class AnswerWinCountDownTimer(
    millisInFuture: Long,
    private val fragment: AnswerWinHomeFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        if (fragment.isLifecycleInvalid()) return
        fragment.apply {
            stopCountDown()
            waitingCgResult = true
            // loadData runs 600 ms later through the root view.
            mDatabind.root.postDelayed(
                ::loadData,
                600
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isLifecycleInvalid()) return
        // Division floors, so 2500 ms left shows 2.
        fragment.showPassExpireText(millisUntilFinished / 1000)
    }
}
