/*
 * Logs the requested path under the RouterUtil tag; the extras, which must be non-null, are
 * ignored.
 */
package unnamed

import android.os.Bundle

/** Opens a page by its route path; this app registers no page under a path, so nothing opens. */
object RouterUtil {
    @JvmStatic
    fun navigate(path: String, extras: Bundle) {
        LogUtil.d("RouterUtil", "no page for $path")
    }
}
