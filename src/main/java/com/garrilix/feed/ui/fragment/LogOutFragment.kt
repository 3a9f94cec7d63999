/*
 * Builds the account cancellation page from its binding. It has a notice link that shows only when
 * a stored link exists, and a log-out button that chains two dialogs.
 */
package com.garrilix.feed.ui.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import com.garrilix.common.app.AccountManager
import com.garrilix.feed.R
import com.garrilix.feed.databinding.FragmentLogOutBinding
import com.garrilix.jxcd.ui.dialog.LogOutSuccessDialog
import com.garrilix.jxcd.ui.dialog.LogOutTipsDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpUtil

/** Account cancellation: its notice (the stored 注销 link), then asks through LogOutTipsDialog, logs out and confirms with LogOutSuccessDialog. */
class LogOutFragment : BaseVmDbFragment<BaseViewModel, FragmentLogOutBinding>() {

    override fun layoutId() = R.layout.fragment_log_out

    override fun initView(savedInstanceState: Bundle?) {
        // The notice is hidden when the stored value is empty, so a tap never reaches an empty
        // link.
        mDatabind.tvLogOutNotice.isVisible = SpUtil.getString("注销").isNotEmpty()
        mDatabind.tvLogOutNotice.setOnClickListener { openLink("注销") }
        mDatabind.tvLogOut.setOnClickListener {
            // The activity is read at tap time and captured for both dialogs and the final finish.
            val activity = requireActivity()
            LogOutTipsDialog(activity) {
                // Logout runs only from LogOutTipsDialog's callback. The success dialog then ends
                // the activity from its own callback.
                AccountManager.getInstance().logout()
                LogOutSuccessDialog(activity) { activity.finish() }.show()
            }.show()
        }
    }

    override fun createObserver() {}
}
