/*
 * Calls ApiClient and NetworkClient against a local backend and turns their callbacks into return
 * values through await. await passes a ResultCallback that stores the result and checks it arrives
 * on the main looper. It then alternates a short sleep with idling the main looper for up to 10 s
 * of real time, since the HTTP work runs on other threads. The tests cover server-computed version
 * checks, the settings about-list, error paths from a refused request and from a stopped server,
 * and NetworkClient's error code when nothing answers.
 */
package com.garrilix.common.network

import android.os.Looper
import backend.BackendServer
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.UserSettingModel
import com.garrilix.common.network.mvvm.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = BackendServer.startLocal()
    private val client = ApiClient.getInstance(BaseViewModel())

    @After
    fun stop() = server.stop()

    /** Runs [call] and lets the main looper run until its callback has come on it, at most 10 s. */
    private fun <T> await(call: (ResultCallback<T>) -> Unit): T? {
        var done = false
        var result: T? = null
        call(ResultCallback {
            // Delivery must happen on the main looper. A failed assertion here throws while the
            // looper runs the callback.
            assertEquals(Looper.getMainLooper(), Looper.myLooper())
            result = it
            done = true
        })
        val deadline = System.currentTimeMillis() + 10_000
        // The sleep gives the network thread time to post its result, and idle() then runs what
        // was posted.
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A callback that never ran fails the test once the 10 s deadline passes, instead of the
        // test hanging.
        assertTrue("callback not called", done)
        return result
    }

    @Test
    fun checkVersionReturnsWhatTheServerComputedFromTheVersionSent() {
        // 1.9.9 is behind the server's latest version, so hasUpdate is true and the url is apk/
        // followed by that version. 2.1.0 gets no update and a null url.
        val old = await<UpdateInfoBean> { client.checkVersion("1.9.9", true, it) }!!
        assertTrue(old.hasUpdate)
        assertEquals(server.state.latestVersion, old.latestVersion)
        assertEquals("${server.url}apk/${server.state.latestVersion}", old.url)
        val current = await<UpdateInfoBean> { client.checkVersion("2.1.0", true, it) }!!
        assertFalse(current.hasUpdate)
        assertNull(current.url)
    }

    @Test
    fun getUserSettingReturnsTheAboutList() {
        val result = await { client.getUserSetting(it) }!!
        // The about list must come back with exactly these ids, in this order.
        assertEquals(listOf(3, 5, 7, 9), result.aboutList.map { it.id })
        assertEquals("${server.url}about/7", result.aboutList.first { it.id == 7 }.url)
    }

    @Test
    fun failedCallsReachTheErrorPath() {
        // A server-side error code (no version sent is refused).
        assertNull(await<UpdateInfoBean> { client.checkVersion("", false, it) })
        // With the server stopped, the request cannot connect, and the callback still runs, with
        // null.
        server.stop()
        assertNull(await<UserSettingModel.Result> { client.getUserSetting(it) })
    }

    @Test
    fun networkClientReportsTheServerDownThroughOnError() {
        server.stop()
        val failure = await<Int> { callback ->
            NetworkClient().request(object : NetworkClient.ResponseCallback<Any> {
                // onFailure maps to null and onError passes its code, so getting -1 proves the
                // onError path ran.
                override fun onFailure(data: Any?, code: Int, msg: String) = callback.onResult(null)
                override fun onError(success: Boolean, code: Int, errMsg: String) = callback.onResult(code)
            })
        }
        assertEquals(-1, failure)
    }
}
