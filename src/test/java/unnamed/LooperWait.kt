/*
 * Helpers for tests whose work runs partly off the main thread and partly on the Robolectric main
 * looper. Each step sleeps briefly in real time, then moves the looper's clock forward.
 */
package unnamed

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, its clock moving [step] at a time, until [done] holds, at most [timeoutMillis] of real time. */
fun waitFor(step: Duration, timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    // The timeout counts real time, not looper time. If done already holds, no step runs.
    while (!done() && System.currentTimeMillis() < deadline) stepLooper(step)
    // Fails the test when the deadline passed before done held.
    assertTrue(done())
}

/** One step: a moment of real time for the calls that run off the main looper, then [step] of its clock. */
fun stepLooper(step: Duration) {
    Thread.sleep(10)
    shadowOf(Looper.getMainLooper()).idleFor(step)
}
