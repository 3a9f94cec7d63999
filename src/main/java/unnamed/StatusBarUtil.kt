/*
 * Adjusts the status bar of an activity's window: a transparent bar with content laid out beneath
 * it, dark icons for light pages, and the bar height for padding content below it. The setters
 * return quietly on a null activity and OR new flags into the decor view's current ones, so flags
 * set earlier stay on.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object StatusBarUtil {
    /** Content draws under a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        // The window's statusBarColor only takes effect with this flag set, so it goes on before
        // the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets content start under the bar, and LAYOUT_STABLE keeps insets
        // unchanged when the bar hides.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** Dark status bar icons for a light page. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        // Looks up the platform's own dimension resource; getIdentifier returns 0 when none
        // exists, and then the height is 0.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
