package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AdPosition

class AnswerWinRewardAdLauncher(private val fragment: AnswerWinHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            // Each call builds a fresh param with the answer-win position and type 20050.
            loadCoinAd(RewardVideoParam().also {
                it.position = AdPosition.ANSWER_WIN_REWARD
                it.type = 20050
            })
        }
    }
}
