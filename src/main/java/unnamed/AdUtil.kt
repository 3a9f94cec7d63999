/*
 * Each limit compares a stored day stamp with today's date, formatted in the device time zone, so
 * the limit lifts at local midnight. Locale.US keeps the digits the same whatever the device
 * locale, so the two strings match.
 */
package unnamed

import com.garrilix.common.app.AppConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Daily limits of the ads the pages preload. */
object AdUtil {
    /** Today as yyyyMMdd: the value a page stores once its daily ad is loaded. */
    @JvmStatic
    fun getCurrentValue(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    /** Scene 7 is the answer page's life ad, stored under KEY_CP_AD_LIFE once loaded today. */
    @JvmStatic
    fun isLimitReached(scene: Int): Boolean = scene == 7 && SpUtil.getString("KEY_CP_AD_LIFE") == getCurrentValue()

    /** Whether ads of [type] show for this user: not for VIP users. */
    @JvmStatic
    fun isAdShown(type: Int): Boolean = !AppConfig.isVip()

    @JvmStatic
    fun getAdId(): String = "user_wallet"
}
