/*
 * Posts through one main-looper Handler, so tasks run on the main thread whatever thread posts
 * them.
 */
package unnamed

import android.os.Handler
import android.os.Looper

object HandlerUtils {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: Runnable, delayMs: Long) {
        main.postDelayed(task, delayMs)
    }
}
