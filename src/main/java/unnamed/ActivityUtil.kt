/*
 * Adds the keep-screen-on window flag, which nothing here clears; a null activity or window is
 * skipped.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager

object ActivityUtil {
    /** Keeps the screen on while the page is shown. */
    fun setup(activity: Activity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
