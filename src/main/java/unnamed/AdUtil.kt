package unnamed

import com.garrilix.common.app.AppConfig

object AdUtil {
    /** Whether ads of [type] show for this user: not for VIP users. */
    @JvmStatic
    fun isAdShown(type: Int): Boolean = !AppConfig.isVip()

    @JvmStatic
    fun getAdId(): String = "user_wallet"
}
