package com.garrilix.feed.ui.fragment

import android.os.Bundle
import com.garrilix.common.app.AccountManager
import com.garrilix.feed.R
import com.garrilix.feed.databinding.FragmentLogOutBinding
import com.garrilix.jxcd.ui.dialog.LogOutSuccessDialog
import com.garrilix.jxcd.ui.dialog.LogOutTipsDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** Account cancellation: asks through LogOutTipsDialog, logs out, then confirms with LogOutSuccessDialog. */
class LogOutFragment : BaseVmDbFragment<BaseViewModel, FragmentLogOutBinding>() {

    override fun layoutId() = R.layout.fragment_log_out

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.tvLogOut.setOnClickListener {
            val activity = requireActivity()
            LogOutTipsDialog(activity) {
                AccountManager.getInstance().logout()
                LogOutSuccessDialog(activity) { activity.finish() }.show()
            }.show()
        }
    }

    override fun createObserver() {}
}
