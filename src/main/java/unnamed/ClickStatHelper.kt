/*
 * Only flags change here: play also marks the state prepared, pause and stop(true) clear playing,
 * and release clears both. recordClick counts clicks and stamps the time.
 */
package unnamed

/**
 * The answer pages' background music state (switch, pages and dialogs start and pause it) and
 * the record of answer clicks. The app ships no music track, so playing changes the state only.
 */
object ClickStatHelper {
    private var prepared = false
    private var playing = false
    private var clickCount = 0
    /**
     * Wall-clock milliseconds since the epoch, so the value follows changes to the device clock.
     */
    private var lastTime = 0L

    @JvmStatic
    fun prepare() {
        prepared = true
    }

    @JvmStatic
    fun play() {
        prepared = true
        playing = true
    }

    @JvmStatic
    fun pause() {
        playing = false
    }

    @JvmStatic
    fun stop(stop: Boolean) {
        // stop(false) leaves the state unchanged.
        if (stop) playing = false
    }

    @JvmStatic
    fun isPlaying() = playing

    @JvmStatic
    fun release() {
        playing = false
        prepared = false
    }

    @JvmStatic
    fun recordClick() {
        clickCount++
        lastTime = currentTime()
    }

    @JvmStatic
    fun setLastTime(time: Long) {
        lastTime = time
    }

    @JvmStatic
    fun currentTime() = System.currentTimeMillis()
}
