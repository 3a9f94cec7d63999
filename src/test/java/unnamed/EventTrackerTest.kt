/*
 * Sends one event through EventTracker's static onEvent and one through trackEvent on its
 * instance. It then reads the app's track database, checking that rows come back in call order
 * with their event names. The two text parameters are stored as a JSON object keyed pn and action.
 */
package unnamed

import com.garrilix.common.app.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {
    @Test
    fun aTrackedEventLandsAsARowWithItsTextParameters() {
        EventTracker.onEvent(AppConfig.appContext, "cg-cash-raffle", "lottery-popup-click", "抽提现弹窗-抽奖")
        EventTracker.getInstance().trackEvent(AppConfig.instance, "ksptx10yuan_view")

        val rows = AppConfig.instance.trackDatabase.trackUIDao().getAll()
        assertEquals(listOf("cg-cash-raffle", "ksptx10yuan_view"), rows.map { it.event })
        assertEquals("{\"pn\":\"lottery-popup-click\",\"action\":\"抽提现弹窗-抽奖\"}", rows[0].params)
        // trackEvent was given no parameters, so that row has no params.
        assertNull(rows[1].params)
    }
}
