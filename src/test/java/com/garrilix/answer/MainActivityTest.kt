/*
 * Robolectric tests for the launcher's tab bar. The first test checks that the first tab starts
 * selected, that a click shows the chosen fragment and that a TabSwitchEvent posted on EventBus
 * switches back, hiding the other fragment and clearing its visible hint. The second checks that
 * the chat and withdraw tabs act each time they are tapped, not only the first. Fragments are
 * found by their tab tags, tab0 and tab1.
 */
package com.garrilix.answer

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.feed.ui.fragment.FeedWithdrawFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    @Suppress("DEPRECATION")
    fun startsOnTheFirstTabAndSwitchesOnAPostedTabSwitchEvent() {
        // The controller is kept so the activity can be destroyed at the end of the test.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val bar = activity.findViewById<LinearLayout>(R.id.tab_bar)!!
        // Six tabs, with the first selected on start.
        assertEquals(6, bar.childCount)
        assertTrue(bar.getChildAt(0).isSelected)

        bar.getChildAt(1).performClick()
        val winPage = activity.supportFragmentManager.findFragmentByTag("tab1")!!
        // userVisibleHint is deprecated, hence the suppression above; the shown tab must have it
        // set.
        assertTrue(!winPage.isHidden && winPage.userVisibleHint)

        // Checked right after post with no idle, so the switch must happen during post on this
        // thread.
        EventBus.getDefault().post(TabSwitchEvent(TabBean().apply { id = 22 }, TabBean().apply { id = 20 }))
        val homePage = activity.supportFragmentManager.findFragmentByTag("tab0")!!
        // The event carrying ids 22 and 20 brings the first tab back and deselects the second.
        assertTrue(bar.getChildAt(0).isSelected)
        assertFalse(bar.getChildAt(1).isSelected)
        assertTrue(!homePage.isHidden && homePage.userVisibleHint)
        assertTrue(winPage.isHidden)
        assertFalse(winPage.userVisibleHint)
        controller.destroy()
    }

    @Test
    fun theChatAndWithdrawTabsActOnEverySelection() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<LinearLayout>(R.id.tab_bar)!!
        val dialog = FeedWithdrawFragment.getInstance()
        // Repeated twice so a tab that acted only on its first selection would fail on the second
        // round.
        repeat(2) {
            bar.getChildAt(2).performClick()
            // Tab 2 starts the container page; reading the intent pops it, so the second round
            // sees a new one.
            assertEquals(BaseReplaceFragmentActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
            bar.getChildAt(3).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The dialog obtained before any tap must be the one the withdraw tab adds, so
            // getInstance must hand back a shared instance.
            assertTrue(dialog.isAdded)
            // Closing through its own button removes it, leaving it free to be added again next
            // round.
            dialog.requireView().findViewById<View>(com.garrilix.feed.R.id.tv_close)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isAdded)
        }
    }
}
