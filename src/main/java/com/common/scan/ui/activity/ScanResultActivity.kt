/*
 * Opens ScanResultActivity through a launcher supplied by the caller, with an intent built from
 * the activity and the fragment to host.
 */
package com.common.scan.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/** Hosts a scan result page, of the class and with the arguments it was started with. */
class ScanResultActivity : BaseReplaceFragmentActivity() {

    companion object {
        fun start(fragment: Fragment, activity: Activity, launcher: ActivityResultLauncher<Intent>) {
            // Because the launch goes through the launcher, the result reaches the callback the
            // caller registered with it.
            launcher.launch(intent(activity, ScanResultActivity::class.java, fragment))
        }
    }
}
