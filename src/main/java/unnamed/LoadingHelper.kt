/*
 * show dismisses any earlier dialog before it checks the activity, so a dead activity still closes
 * the old dialog and gets no new one.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.widget.TextView

/** One loading dialog at a time over the activity that asked for it. */
object LoadingHelper {
    private var dialog: Dialog? = null

    fun show(activity: Activity, text: String) {
        dismiss()
        if (!ActivityHelper.isActivityAlive(activity)) return
        dialog = Dialog(activity).apply {
            setContentView(TextView(activity).apply {
                this.text = text
                setPadding(48, 48, 48, 48)
            })
            // The user cannot back out of it; only dismiss here closes it.
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
