/*
 * Keeps the last allowed time for each key weakly, so collected views drop out, and clears all
 * times when the app context changes.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import com.garrilix.common.app.AppConfig
import java.util.WeakHashMap

/** Lets an action through only when the same key was not let through within the interval. */
object ClickGuard {
    private val lastTimes = WeakHashMap<Any, Long>()
    private var app: Context? = null

    @JvmStatic
    @JvmOverloads
    fun check(key: Any = "click", intervalMs: Long = 500): Boolean {
        if (app !== AppConfig.appContext) {
            app = AppConfig.appContext
            lastTimes.clear()
        }
        val now = SystemClock.elapsedRealtime()
        val last = lastTimes[key]
        // A refusal keeps the old time: after a pass at 1000, a 500 ms check at 1300 fails and one
        // at 1500 passes.
        if (last != null && now - last < intervalMs) return false
        lastTimes[key] = now
        return true
    }
}
