/*
 * A single main-looper Handler queues each SafeTask in the order posted.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/** Runs tasks on the main thread after the work in hand. */
object TaskRunner {
    private val handler = Handler(Looper.getMainLooper())

    fun post(task: SafeTask) {
        handler.post(task)
    }
}
