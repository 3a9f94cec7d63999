// placeholder: NineLotteryFragment (owned by #14)
package com.garrilix.feed.ui.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class NineLotteryFragment : DialogFragment() {
    private var closeListener: OnCloseListener? = null

    companion object {
        fun createFragment(type: Int? = 0, go_type: Int? = 0, isGold: Boolean = false) = NineLotteryFragment()
    }

    fun setCloseListener(listener: OnCloseListener): NineLotteryFragment {
        closeListener = listener
        return this
    }

    fun showInManager(manager: FragmentManager?) {
        manager ?: return
        show(manager, "NineLotteryFragment")
    }

    interface OnCloseListener {
        fun onDismiss() {}

        fun onClose(actionType: Int)
    }
}
