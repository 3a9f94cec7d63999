package com.garrilix.answer

import android.widget.LinearLayout
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.event.TabSwitchEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    @Suppress("DEPRECATION")
    fun startsOnTheFirstTabAndSwitchesOnAPostedTabSwitchEvent() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val bar = activity.findViewById<LinearLayout>(R.id.tab_bar)!!
        assertEquals(6, bar.childCount)
        assertTrue(bar.getChildAt(0).isSelected)

        bar.getChildAt(1).performClick()
        val winPage = activity.supportFragmentManager.findFragmentByTag("tab1")!!
        assertTrue(!winPage.isHidden && winPage.userVisibleHint)

        EventBus.getDefault().post(TabSwitchEvent(TabBean().apply { id = 22 }, TabBean().apply { id = 20 }))
        val homePage = activity.supportFragmentManager.findFragmentByTag("tab0")!!
        assertTrue(bar.getChildAt(0).isSelected)
        assertFalse(bar.getChildAt(1).isSelected)
        assertTrue(!homePage.isHidden && homePage.userVisibleHint)
        assertTrue(winPage.isHidden)
        assertFalse(winPage.userVisibleHint)
        controller.destroy()
    }
}
