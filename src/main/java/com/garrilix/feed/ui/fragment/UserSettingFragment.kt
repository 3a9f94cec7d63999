/*
 * The settings page shows the current version and sends a version check when the version row is
 * tapped. It opens the agreement and SDK links stored under their keys and starts the log-out page
 * in a replace-fragment activity. Observers switch the link rows on from the server's about list
 * and rewrite the version row from the update reply. openLink reads the stored URL at tap time, so
 * a link stored later still opens.
 */
package com.garrilix.feed.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.garrilix.feed.R
import com.garrilix.feed.databinding.FragmentUserSettingBinding
import com.garrilix.feed.viewmodel.UserSettingViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.SpUtil

/** The settings page: the about links the server gives, the version check, and the way to log out. */
class UserSettingFragment : BaseVmDbFragment<UserSettingViewModel, FragmentUserSettingBinding>() {

    override fun layoutId() = R.layout.fragment_user_setting

    override fun initView(savedInstanceState: Bundle?) {
        // Shows the version at once; the text is rewritten when the update reply arrives.
        mDatabind.tvVersion.text = "当前版本 ${versionName()}，检查更新"
        mDatabind.tvVersion.setOnClickListener { mViewModel.requestNewVersion(versionName()) }
        mDatabind.tvAgreement.setOnClickListener { openLink("用户协议") }
        mDatabind.tvSdkList.setOnClickListener { openLink("第三方SDK列表") }
        // Starts LogOutFragment inside a BaseReplaceFragmentActivity, a separate page.
        mDatabind.tvLogOut.setOnClickListener { BaseReplaceFragmentActivity.start(LogOutFragment(), mActivity) }
    }

    override fun createObserver() {
        // A link row shows only when the about list holds an entry with that id: 5 for the
        // agreement row, 7 for the SDK row. Until a reply comes, both keep the visibility the
        // layout gives them.
        mViewModel.userSettingLiveData.observe(viewLifecycleOwner) { result ->
            mDatabind.tvAgreement.isVisible = result.aboutList.any { it.id == 5 }
            mDatabind.tvSdkList.isVisible = result.aboutList.any { it.id == 7 }
        }
        mViewModel.updateInfoLiveData.observe(viewLifecycleOwner) {
            mDatabind.tvVersion.text = when {
                // A null reply means the check failed. Otherwise hasUpdate chooses between the new
                // version and the current one.
                it == null -> "检查更新失败，请稍后再试"
                it.hasUpdate -> "发现新版本 ${it.latestVersion}"
                else -> "已是最新版本 ${versionName()}"
            }
        }
    }

    /**
     * The about list is requested once the view is set up, and its reply reaches the observer
     * above.
     */
    override fun initData() = mViewModel.requestUserSetting()

    /**
     * PackageInfo.versionName may be null, in which case an empty string is shown after the label.
     */
    private fun versionName(): String =
        requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName ?: ""
}

/** Opens the stored link [key] in a browser; an empty one (none given, or cleared by logout) opens nothing. */
internal fun Fragment.openLink(key: String) {
    val url = SpUtil.getString(key)
    // ACTION_VIEW with the parsed URI lets the system choose the app that opens the link.
    if (url.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
