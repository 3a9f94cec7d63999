/*
 * Reports whether an activity can still show UI: false when it is null, finishing or destroyed.
 */
package unnamed

import android.app.Activity

object ActivityHelper {
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
