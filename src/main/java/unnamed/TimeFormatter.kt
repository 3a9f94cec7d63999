/*
 * Formats second counts as zero-padded clock text.
 */
package unnamed

import java.util.Locale

object TimeFormatter {
    /** Whole seconds as HH:mm:ss; null or negative shows 00:00:00. */
    @JvmStatic
    fun format(seconds: Long?): String {
        val s = (seconds ?: 0L).coerceAtLeast(0L)
        // 3725 gives 01:02:05; hours are not capped, so 90000 gives 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
    }
}
