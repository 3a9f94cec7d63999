// placeholder: WechatBindPresenter (owned by #10)
package unnamed

import androidx.fragment.app.FragmentActivity

class WechatBindPresenter(private val activity: FragmentActivity?, private val listener: WechatBindListener) {

    fun requestAuth(position: String) {}

    fun bindWechat(code: String?) = listener.onWechatBindFail(null)
}
