/*
 * Current wall-clock time in milliseconds since the epoch.
 */
package unnamed

object TimeUtils {
    fun currentTime(): Long = System.currentTimeMillis()
}
