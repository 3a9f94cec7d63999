/*
 * Sends the auth code through ApiClient, scoped to the activity's shared BaseViewModel, and
 * reports the result to the listener.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.mvvm.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** Binds the Alipay account of an auth code from Alipay sign-in. */
class AlipayBindPresenter(private val activity: FragmentActivity?, private val listener: AlipayBindListener) {

    fun bindAlipay(authCode: String) {
        // With no activity, nothing is sent and neither callback runs.
        val act = activity ?: return
        ApiClient.getInstance(ViewModelProvider(act)[BaseViewModel::class.java]).winBindAlipay(authCode, ResultCallback {
            // Only a result of exactly true counts as success; false or null reports a failure
            // with no message.
            if (it == true) listener.onAlipayBindSuccess() else listener.onAlipayBindFail(null)
        })
    }
}
