package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AdPosition

class AnswerWinRewardAdLauncher(private val fragment: AnswerWinHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            // Each call builds a fresh param with the withdraw reward-video position and type 20050.
            launchRewardAd(RewardVideoParam().also {
                it.position = AdPosition.WITHDRAW_REWARD_VIDEO
                it.type = 20050
            })
        }
    }
}
