package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.garrilix.answer.databinding.FramentAnswerWinHomeBinding

/**
 * Ticks every second; each callback does nothing while withdrawChannel() returns true.
 */
class AnswerWinCountDownTimer(
    millisInFuture: Long,
    private val fragment: AnswerWinHomeFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        if (fragment.withdrawChannel()) return
        fragment.apply {
            stopCountDown()
            // The waiting flag is set before the reload, which runs 600 ms later.
            isWaitingCgResult = true
            (mDatabind as FramentAnswerWinHomeBinding).root.postDelayed(
                ::reloadData,
                600
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        if (fragment.withdrawChannel()) return
        fragment.updateExpireText(millisUntilFinished / 1000)
    }
}
