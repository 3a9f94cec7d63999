package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickAdviceTest {

    private val factory = JoinPointFactory("ClickAdviceTest.kt", ClickAdviceTest::class.java)
    private val onClick = factory.makeExecution(
        "method-execution",
        factory.makeSignature("1", "onClick", "unnamed.ClickAdviceTest", "android.view.View", "v", "", "void"),
        1
    )
    private var clicks = 0

    private fun click() {
        val joinPoint = JoinPointFactory.makeEvent(onClick, this, this, null)
        val invoker = object : JoinPointInvoker(arrayOf(this, null, joinPoint)) {
            override fun invoke(args: Array<Any?>): Any? {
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
