/*
 * Gives callers an XPopup builder tied to the given activity.
 */
package unnamed

import android.app.Activity
import com.lxj.xpopup.XPopup

object PopupUtil {
    fun builder(activity: Activity): XPopup.Builder = XPopup.Builder(activity)
}
