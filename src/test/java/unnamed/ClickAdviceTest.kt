/*
 * Calls AspectManager's around advice directly with a hand-made AspectJ join point for an
 * onClick(View) method. A closure that counts calls stands for the method body, so the counter
 * grows only when the advice proceeds. The test moves the Robolectric clock between clicks. A
 * click 200 ms after a counted one is dropped, and a click 500 ms after that dropped one is
 * counted.
 */
package unnamed

import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickAdviceTest {

    private val factory = Factory("ClickAdviceTest.kt", ClickAdviceTest::class.java)
    private val onClick = factory.makeSJP(
        "method-execution",
        factory.makeMethodSig("1", "onClick", "unnamed.ClickAdviceTest", "android.view.View", "v", "", "void"),
        1
    )
    private var clicks = 0

    private fun click() {
        // The single null argument stands for the View passed to onClick.
        val joinPoint = Factory.makeJP(onClick, this, this, null as Any?)
        // run is what proceeding invokes; state[0] is the test instance given first in the state
        // array.
        val invoker = object : AroundClosure(arrayOf(this, null, joinPoint)) {
            override fun run(args: Array<Any?>): Any? {
                (state[0] as ClickAdviceTest).clicks++
                return null
            }
        }
        AspectManager.getInstance().around(invoker.linkClosureAndJoinPoint(69648))
    }

    @Test
    fun doubleClickWithinGuardTimeProceedsOnce() {
        click()
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        click()
        assertEquals(1, clicks)

        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        click()
        assertEquals(2, clicks)
    }
}
