/*
 * Drives the answer screen against a local backend and follows it into the sign-in flow. It waits
 * for the first question, then taps two keys so the answer dialog appears. Back then brings up the
 * not-yet-signed-in prompt, whose submit button opens the seven-day sign-in dialog. The test
 * checks that dialog's first row and, after signing in, the server's signed-day count. Every step
 * polls the main looper, because the screen's requests finish off the main thread.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.home
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.common.app.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import unnamed.stepLooper
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class AnswerQYSignInTest {
    /**
     * JUnit 4 builds a new test instance per test method, so each test gets its own local backend,
     * and no server state carries over between tests.
     */
    private val server = BackendServer.startLocal()

    @After
    fun stop() = server.stop()

    /**
     * Steps the main looper by 600 ms before the first check, so posts delayed up to that long
     * have run. It then hands the condition to the shared waitFor with the same 600 ms step.
     */
    private fun waitFor(done: () -> Boolean) {
        stepLooper(Duration.ofMillis(600))
        waitFor(Duration.ofMillis(600), done = done)
    }

    @Test
    fun theBackTipsGoSignInShowsTheDaysAndSignsInThroughTheServer() {
        val intent = Intent(AppConfig.appContext, AnswerQYActivity::class.java)
        val activity = Robolectric.buildActivity(AnswerQYActivity::class.java, intent).setup().get()
        // The question number begins with 第 only once the question has loaded, so keys are tapped
        // only after that.
        waitFor { activity.findViewById<TextView>(R.id.questionNumTv)!!.text.startsWith("第") }
        activity.tapKey("心")
        activity.tapKey("意")
        // After the second key the dialog layout becomes shown. Back is pressed only then, so it
        // acts on this state.
        waitFor { activity.findViewById<View>(R.id.dialogLay)!!.isShown }

        // With the dialog up, back is expected to open the sign-in prompt instead of finishing the
        // activity, which the last assertion confirms.
        activity.onBackPressed()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.titleTv)?.text?.toString() == "今日还未签到" }
        val back = ShadowDialog.getLatestDialog()
        back.findViewById<View>(R.id.submitBtnIv)!!.performClick()
        // The wait compares by identity, so it cannot pass while the prompt itself is still the
        // latest dialog. It holds only once a different dialog is showing.
        waitFor { ShadowDialog.getLatestDialog() !== back && ShadowDialog.getLatestDialog()?.isShowing == true }
        val signIn = ShadowDialog.getLatestDialog()
        val days = signIn.findViewById<RecyclerView>(R.id.rv_sign_in)!!
        // A RecyclerView binds rows only during a layout pass, so position 0 has no holder until
        // the looper has run after the dialog showed.
        waitFor { days.findViewHolderForAdapterPosition(0) != null }
        assertEquals(7, days.adapter!!.itemCount)
        val first = days.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("今天", first.findViewById<TextView>(R.id.tv_day)!!.text.toString())
        assertEquals("0.10元", first.findViewById<TextView>(R.id.tv_money)!!.text.toString())

        // Signing in goes through the server. The toast text, signedDays of 1, the closed dialog
        // and the still-open activity are all checked afterwards.
        signIn.findViewById<View>(R.id.tv_sign_in)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "签到成功，获得0.10元" }
        assertEquals(1, server.home.signedDays)
        assertFalse(signIn.isShowing)
        assertFalse(activity.isFinishing)
    }
}
