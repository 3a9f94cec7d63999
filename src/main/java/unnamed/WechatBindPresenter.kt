/*
 * Binds an account in two steps. requestAuth sends an auth request and posts the returned code
 * with the position on EventBus; a subscriber then calls bindWechat with that code, which sends it
 * through ApiClient and passes the reply to the listener. Both steps do nothing when the activity
 * is null.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.mvvm.ResultCallback
import com.garrilix.common.utils.wx.WxAuthHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * WeChat sign-in for binding: the auth code comes back as a BindWXEvent carrying the [requestAuth]
 * position, and the screen that asked hands it to [bindWechat].
 */
class WechatBindPresenter(private val activity: FragmentActivity?, private val listener: WechatBindListener) {

    fun requestAuth(position: String) {
        val act = activity ?: return
        // The position goes out with the code so the subscriber can tell which request the code
        // answers.
        WxAuthHelper.sendAuth(act) { code -> EventBus.getDefault().post(BindWXEvent(code, position)) }
    }

    fun bindWechat(code: String?) {
        val act = activity ?: return
        // ViewModelProvider scoped to the activity hands back the same BaseViewModel each time, so
        // repeated binds share it.
        ApiClient.getInstance(ViewModelProvider(act)[BaseViewModel::class.java]).winBindWechat(code, ResultCallback {
            // A null reply counts as a failure and carries no message.
            if (it != null) listener.onWechatBindSuccess(it) else listener.onWechatBindFail(null)
        })
    }
}
