package unnamed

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
}
