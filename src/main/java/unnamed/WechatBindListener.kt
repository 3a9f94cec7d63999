/*
 * Receives the bind result: the returned bean on success, or an error message.
 */
package unnamed

import com.garrilix.common.bean.tx.WechatBean

interface WechatBindListener {
    fun onWechatBindSuccess(bean: WechatBean?)

    fun onWechatBindFail(errorMsg: String?)
}
