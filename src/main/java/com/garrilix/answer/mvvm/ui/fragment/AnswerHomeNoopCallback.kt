/*
 * Singleton () -> Unit whose invoke does nothing, a shared empty action.
 */
package com.garrilix.answer.mvvm.ui.fragment

/**
 * 空回调
 */
internal object AnswerHomeNoopCallback : () -> Unit {
    override fun invoke() {
    }

}
