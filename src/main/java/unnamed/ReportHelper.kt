/*
 * Sends outcome reports to EventTracker with a null first argument and keeps no state between
 * calls.
 */
package unnamed

/** Reports an outcome event (e.g. a bind: "1" success with its duration, "0" failure) to EventTracker. */
object ReportHelper {
    @JvmStatic
    @JvmOverloads
    fun report(event: String, status: String, duration: String? = null) {
        // A missing duration is sent as an empty string, never as null.
        EventTracker.track(null, event, status, duration ?: "")
    }

    /** Reports keep nothing between calls, so a closing page has nothing left to free. */
    @JvmStatic
    fun release() {
    }
}
