package com.garrilix.answer.mvvm.ui.fragment

import unnamed.DelayedTask

/**
 * 延时关闭动画
 */
class StopAnimsAfterDelayAlt internal constructor(private val fragment: AnswerHomeFragment) : DelayedTask() {
    /**
     * Same as StopAnimsAfterDelay: only forwards to stopAllAnims.
     */
    override fun run() {
        fragment.stopAllAnims()
    }
}
