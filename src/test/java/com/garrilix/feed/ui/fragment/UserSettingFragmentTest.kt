/*
 * Tests the settings tab: openSettings launches MainActivity and taps the last tab. The page
 * fetches the about links and stores each one in SpUtil under its title; the version row asks the
 * backend and shows its verdict; the log-out row leads through a log-out page, a confirm dialog
 * and a success dialog. waitFor here uses Duration.ZERO, so the looper runs without its clock
 * being advanced.
 */
package com.garrilix.feed.ui.fragment

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import backend.BackendServer
import com.garrilix.answer.MainActivity
import com.garrilix.common.app.AppConfig
import com.garrilix.feed.R
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.SpUtil
import java.time.Duration
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class UserSettingFragmentTest {
    private val server = BackendServer.startLocal()

    @After
    fun stop() = server.stop()

    /** Lets the main looper run until [done] holds, at most 10 s (the HTTP calls run off it). */
    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ZERO, done = done)

    /** Opens the launcher's settings tab as a user would. */
    private fun openSettings(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<LinearLayout>(com.garrilix.answer.R.id.tab_bar)!!
        // The last tab is used, however many tabs the bar holds.
        bar.getChildAt(bar.childCount - 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun storesTheAboutLinksFiveSevenNineAndShowsTheirRows() {
        val activity = openSettings()
        // The agreement row shows only once the links have loaded, so the SpUtil checks can run
        // after it.
        waitFor { activity.findViewById<TextView>(R.id.tv_agreement)!!.isShown }
        assertEquals(server.url + "about/5", SpUtil.getString("用户协议"))
        assertEquals(server.url + "about/7", SpUtil.getString("第三方SDK列表"))
        assertEquals(server.url + "about/9", SpUtil.getString("注销"))
        // Every stored value is scanned, so link 3 is found stored under no key at all.
        val stored = AppConfig.appContext.getSharedPreferences("sp_util", 0).all.values
        assertFalse(stored.contains(server.url + "about/3"))
        assertTrue(activity.findViewById<TextView>(R.id.tv_sdk_list)!!.isShown)
    }

    @Test
    fun versionCheckShowsWhatTheServerComputedAndTheErrorPathWhenItIsDown() {
        val activity = openSettings()
        val version = activity.findViewById<TextView>(R.id.tv_version)!!
        version.performClick()
        waitFor { version.text.startsWith("发现新版本") }
        // The backend compares versions and the page shows its latest, 2.1.0.
        assertEquals("发现新版本 2.1.0", version.text.toString())

        // Lowering the backend's latest version gives the up-to-date text on the next check.
        server.state.latestVersion = "2.0.0"
        version.performClick()
        waitFor { version.text.startsWith("已是最新版本") }

        // With the server down the request fails and the error text shows.
        server.stop()
        version.performClick()
        waitFor { version.text.startsWith("检查更新失败") }
    }

    @Test
    fun logOutConfirmLogsOutAndShowsTheSuccessDialog() {
        // The token is stored before opening so the log-out has something to clear, as the empty
        // string checked later shows.
        SpUtil.putString("token", "abc")
        val settings = openSettings()
        waitFor { settings.findViewById<TextView>(R.id.tv_agreement)!!.isShown }
        settings.findViewById<TextView>(R.id.tv_log_out)!!.performClick()
        val started = shadowOf(settings).nextStartedActivity
        // Robolectric only records started intents, so the log-out page is built by hand from the
        // captured intent.
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, Intent(started)).setup().get()
        // Beside the tips, the 注销 link the server gave.
        page.findViewById<TextView>(R.id.tv_log_out_notice)!!.performClick()
        assertEquals(server.url + "about/9", shadowOf(page).nextStartedActivity.dataString)
        page.findViewById<TextView>(R.id.tv_log_out)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val tips = ShadowDialog.getLatestDialog()
        assertEquals("注销账号", tips.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        tips.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("", SpUtil.getString("token"))
        val success = ShadowDialog.getLatestDialog()
        assertTrue(success.isShowing)
        assertEquals("注销成功", success.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        success.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the success dialog finishes the log-out page.
        assertTrue(page.isFinishing)

        // The links went with the logout: the agreement row still shown opens nothing.
        settings.findViewById<TextView>(R.id.tv_agreement)!!.performClick()
        // The stored links were cleared, so tapping the agreement row starts no activity.
        assertNull(shadowOf(settings).nextStartedActivity)
    }
}
