package com.garrilix.feed.helper

import android.app.Activity
import androidx.fragment.app.Fragment

/** The chat group's way into withdrawing its money. */
class WithdrawEntryHelper private constructor() {

    fun start(activity: Activity?, fragment: Fragment, money: Double, totalNum: Int, takenNum: Int, onClose: () -> Unit) {
    }

    companion object {
        val instance = WithdrawEntryHelper()
    }
}
