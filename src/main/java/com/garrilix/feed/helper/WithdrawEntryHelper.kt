/*
 * Shows the feed withdraw dialog on a fragment's child fragment manager. It watches the dialog's
 * lifecycle to call back once the dialog is destroyed. The observer is attached before the dialog
 * is shown, so the close is caught however it happens.
 */
package com.garrilix.feed.helper

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garrilix.feed.ui.fragment.FeedWithdrawFragment

/** The chat group's way into withdrawing its money: the feed withdraw dialog; [onClose] runs once it is closed. */
class WithdrawEntryHelper private constructor() {

    fun start(activity: Activity?, fragment: Fragment, money: Double, totalNum: Int, takenNum: Int, onClose: () -> Unit) {
        // Without an activity, or when the fragment is not added, nothing is shown and onClose
        // never runs. childFragmentManager needs an added fragment.
        if (activity == null || !fragment.isAdded) return
        val dialog = FeedWithdrawFragment.getInstance()
        dialog.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer removes itself before the callback, so onClose runs once per
                    // dialog.
                    source.lifecycle.removeObserver(this)
                    onClose()
                }
            }
        })
        dialog.showWithdrawDialog(fragment.childFragmentManager)
    }

    companion object {
        /**
         * One shared helper; it keeps no state between calls.
         */
        val instance = WithdrawEntryHelper()
    }
}
