// placeholder: ChatGroupJumpHelper (owned by #12)
package unnamed

import android.app.Activity

object ChatGroupJumpHelper {
    fun jump(activity: Activity?, type: Int?, name: String?) {}
}
