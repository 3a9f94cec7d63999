/*
 * Converts with the display density, adding 0.5 before truncating: 10 dp at density 2.75 gives 28
 * px.
 */
package unnamed

import android.content.Context
import android.content.res.Resources

object DensityUtil {
    @JvmStatic
    fun dp2px(dp: Float): Int = dp2px(null, dp)

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun px2dp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
