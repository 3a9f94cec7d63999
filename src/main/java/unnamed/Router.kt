/*
 * Only logs the requested path at debug level and ignores the extras.
 */
package unnamed

import android.os.Bundle

/** Path routing to pages of other apps' modules; this app holds none of those pages, so it only logs the path. */
object Router {
    @JvmStatic
    fun navigate(path: String, extras: Bundle?) {
        LogUtil.d("Router", "no page for $path")
    }
}
