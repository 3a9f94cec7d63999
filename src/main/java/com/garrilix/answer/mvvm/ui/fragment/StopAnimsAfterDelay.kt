package com.garrilix.answer.mvvm.ui.fragment

import unnamed.DelayedTask

/**
 * 延时关闭动画
 */
class StopAnimsAfterDelay internal constructor(private val fragment: AnswerHomeFragment) : DelayedTask() {
    /**
     * Only forwards to stopAllAnims once the delay has passed.
     */
    override fun run() {
        fragment.stopAllAnims()
    }
}
