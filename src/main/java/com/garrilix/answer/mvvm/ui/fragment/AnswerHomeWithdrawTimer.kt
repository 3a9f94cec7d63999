/*
 * Counts down the no-withdraw period, showing the remaining whole seconds in tvNoWithdrawTime each
 * tick. On finish it hides the no-withdraw group, cancels the adopt timer and reloads home data;
 * both callbacks stop once the fragment's lifecycle is invalid.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.CountDownTimer

import me.hgj.jetpackmvvm.ext.view.gone

import unnamed.TimeFormatter

class AnswerHomeWithdrawTimer internal constructor(millis: Long, private val fragment: AnswerHomeFragment) :
    CountDownTimer(millis, 1000L) {

    override fun onFinish() {
        if (fragment.isLifecycleInvalid()) {
            return
        }
        fragment.mDatabind.gpNoWithdraw.gone()
        fragment.cancelAdoptTimer()
        fragment.refreshHomeData()
    }

    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isLifecycleInvalid()) {
            return
        }
        fragment.mDatabind.tvNoWithdrawTime.text = TimeFormatter.format(millisUntilFinished / 1000)
    }
}
