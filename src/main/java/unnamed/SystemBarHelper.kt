/*
 * Sets status and navigation bar colors to transparent on a dialog window or an activity.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.Window

/** Lays dialogs and pages out under transparent status and navigation bars. */
object SystemBarHelper {
    /**
     * A null window, e.g. a dialog not yet created, is skipped.
     */
    fun setupDialogWindow(window: Window?) {
        window ?: return
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * Unlike the other methods, this takes a non-null activity.
     */
    fun setupActivityBars(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun setupNavigationBar(activity: Activity?) {
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }
}
