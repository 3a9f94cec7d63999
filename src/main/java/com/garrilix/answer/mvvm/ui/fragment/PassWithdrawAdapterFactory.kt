/*
 * Singleton factory; each invocation returns a new PassWithdrawAdapter, never a shared one.
 */
package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.answer.mvvm.ui.adapter.PassWithdrawAdapter

object PassWithdrawAdapterFactory : () -> PassWithdrawAdapter {
    override fun invoke(): PassWithdrawAdapter {
        return PassWithdrawAdapter()
    }
}
