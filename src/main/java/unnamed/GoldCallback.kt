/*
 * Success carries the GoldBean and a message; failure carries only a message.
 */
package unnamed

import com.garrilix.common.bean.GoldBean

interface GoldCallback {
    fun onGoldError(msg: String)

    fun onGoldReceived(goldBean: GoldBean, msg: String)
}
