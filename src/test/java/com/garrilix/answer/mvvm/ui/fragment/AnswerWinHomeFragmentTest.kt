/*
 * Tests the launcher's win tab against a local backend whose game and win state each test sets
 * before opening the tab. openWin builds MainActivity, taps the tab and waits until the tier list
 * is loaded. tier, dialogView, waitForDialog and dialogOver then reach into the bound rows and
 * into Robolectric's list of shown dialogs. The tests cover the status text and tier rows, two
 * withdraw flows that bind an account before paying, the go-answer button's three outcomes, a
 * refused withdraw, the end of the countdown, and a challenge passed on the answer screen. Server
 * fields are changed directly, and the UI is polled until it reflects them.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.game
import backend.win
import com.garrilix.answer.MainActivity
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.common.app.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class AnswerWinHomeFragmentTest {
    /**
     * Each test instance starts its own backend, so settings made in one test never reach another.
     */
    private val server = BackendServer.startLocal()

    @After
    fun stop() = server.stop()

    /** Lets the main looper and its clock run until [done] holds, at most 10 s of real time. */
    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ofMillis(100), done = done)

    /** Opens the launcher's win tab as a user would, and waits for the tiers. */
    private fun openWin(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Child 1 of the tab bar is the win tab. Later tests expect child 0, the answer tab, to
        // become selected after certain outcomes.
        activity.findViewById<LinearLayout>(R.id.tab_bar)!!.getChildAt(1).performClick()
        // The default screen shows the first three tiers (rows of place 1, 2 + 2).
        waitFor { tiers(activity).adapter!!.itemCount == 4 && tiers(activity).childCount >= 3 }
        return activity
    }

    private fun tiers(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.rv_pass)!!

    /**
     * Finds a view inside the row at adapter position [index]. The holder must already be bound,
     * so this is only called after openWin's wait.
     */
    private fun tier(activity: MainActivity, index: Int, id: Int): View =
        tiers(activity).findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(id)!!

    /**
     * Matches only the latest dialog, and only while it is showing and contains [id]. This tells
     * dialogs that replace one another apart.
     */
    private fun waitForDialog(id: Int) =
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }

    private fun dialogView(id: Int): TextView = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!

    @Test
    fun showsTheStatusAndTheWithdrawTiersFromTheServer() {
        // Set before openWin, so the very first status request already sees 400 right answers.
        server.game.rightCount = 400
        val activity = openWin()
        waitFor { activity.findViewById<TextView>(R.id.tv_pass_desc)!!.text.contains("600") }
        assertTrue(tier(activity, 0, R.id.scl_immediately_withdraw).isShown)
        assertEquals("1元", (tier(activity, 0, R.id.tv_money) as TextView).text.toString())
        assertEquals("再闯100关可提现", (tier(activity, 2, R.id.tv_withdraw_condition) as TextView).text.toString())
        // A tier that is not yet reachable hides its withdraw button as GONE, not merely disabled.
        assertEquals(View.GONE, tier(activity, 2, R.id.scl_immediately_withdraw).visibility)
    }

    @Test
    fun tierWithdrawBindsVerifiesAndPaysInTwoSteps() {
        // The permission is granted up front, so the tier-0 flow, which ends with the server's
        // phoneVerified set, does not stop at a permission request.
        shadowOf(AppConfig.instance).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        val activity = openWin()
        tier(activity, 0, R.id.scl_immediately_withdraw).performClick()
        waitForDialog(R.id.tv_bind)
        assertEquals("请先绑定支付宝账号", dialogView(R.id.tv_title).text.toString())
        dialogView(R.id.tv_bind).performClick()

        // The server's tier status turning 1 shows that the bind and withdraw requests reached it.
        // The payment dialog and row checks follow only after that.
        waitFor { server.win.tiers[0].status == 1 }
        waitForDialog(R.id.tv_money)
        assertEquals("¥0.3", dialogView(R.id.tv_money).text.toString())
        assertEquals("打款至支付宝", dialogView(R.id.tv_pay_way).text.toString())
        // All three server records must exist: the account binding, the phone check and the
        // captcha id cap-w1.
        assertTrue(server.win.bindAli && server.win.phoneVerified && "cap-w1" in server.win.passedCaptchas)
        waitFor { tier(activity, 0, R.id.iv_withdrawed).visibility == View.VISIBLE }
        // The home tab has a rolling view of the same id: look in the win page.
        val page = activity.supportFragmentManager.fragments.first { it is AnswerWinHomeFragment }.requireView()
        val rolling = page.findViewById<android.widget.ViewFlipper>(R.id.vf_rolling_info)!!
        // The win page's flipper must hold exactly one line, the one for this single 0.3 withdraw.
        waitFor { rolling.childCount == 1 && (rolling.getChildAt(0) as TextView).text == "用户提现0.3元" }
    }

    @Test
    fun tierWithARewardVideoBindsWechatAndPaysAfterTheVideo() {
        val activity = openWin()
        // Tier 1 asks for the other account binding and pays 5, against tier 0's 0.3.
        tier(activity, 1, R.id.scl_immediately_withdraw).performClick()
        waitForDialog(R.id.tv_bind)
        assertEquals("请先绑定微信账号", dialogView(R.id.tv_title).text.toString())
        dialogView(R.id.tv_bind).performClick()

        waitFor { server.win.tiers[1].status == 1 }
        waitForDialog(R.id.tv_money)
        assertEquals("¥5", dialogView(R.id.tv_money).text.toString())
        assertEquals("打款至微信", dialogView(R.id.tv_pay_way).text.toString())
        assertTrue(server.win.bindWx)
    }

    @Test
    fun goAnswerOpensTheAnswerScreenTheEnergyDialogOrTheAnswerTab() {
        val inChallenge = openWin()
        inChallenge.findViewById<View>(R.id.cl_go_answer)!!.performClick()
        // In the default challenge state the button starts AnswerQYActivity. Only the intent is
        // checked; the activity is not built.
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(inChallenge).nextStartedActivity.component!!.className)

        // Each openWin builds a new MainActivity, so it reads the changed server state. With
        // status 3 and no lives, the tab shows the ended tip and the tap opens the energy dialog.
        // With lives, the tap switches to the answer tab instead.
        server.win.status = 3
        server.game.lives = 0
        val noLives = openWin()
        waitFor { noLives.findViewById<TextView>(R.id.tv_pass_tip)!!.text == "闯关活动已结束" }
        noLives.findViewById<View>(R.id.cl_go_answer)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The energy dialog is a view inside the dialog window, so it is found by the recursive
        // search over the decor view.
        assertTrue((ShadowDialog.getLatestDialog().window!!.decorView as android.view.ViewGroup).findEnergyDialog())

        server.game.lives = 2
        val withLives = openWin()
        waitFor { withLives.findViewById<TextView>(R.id.tv_pass_tip)!!.text == "闯关活动已结束" }
        withLives.findViewById<View>(R.id.cl_go_answer)!!.performClick()
        waitFor { withLives.findViewById<LinearLayout>(R.id.tab_bar)!!.getChildAt(0).isSelected }
        // Null means this activity's tap switched tabs without starting any activity.
        assertEquals(null, shadowOf(withLives).nextStartedActivity)
    }

    @Test
    fun refusedWithdrawShowsTheServersReason() {
        server.win.bindAli = true
        // The account is already bound and no withdraws are left, so the tap goes straight to the
        // server. Its refusal text comes back as a toast, and the tier's server status is 2
        // afterwards.
        server.win.withdrawsLeft = 0
        val activity = openWin()
        tier(activity, 1, R.id.scl_immediately_withdraw).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "今日提现次数已用完，请明天再来" }
        assertEquals(2, server.win.tiers[1].status)
    }

    @Test
    fun countdownEndAsksTheResultAndAFinalFailLeavesForTheAnswerTab() {
        // The countdown starts at 2 so the tab can load first, and it is set to 0 after openWin.
        // surplusCount 0 makes the result a final fail: confirming selects the answer tab, and the
        // server's status becomes 3.
        server.win.remainingTime = 2
        server.win.surplusCount = 0
        val activity = openWin()
        server.win.remainingTime = 0
        waitForDialog(R.id.tv_confirm)
        dialogView(R.id.tv_confirm).performClick()
        waitFor { activity.findViewById<LinearLayout>(R.id.tab_bar)!!.getChildAt(0).isSelected }
        assertEquals(3, server.win.status)
    }

    /** The showing dialog over [activity] that has view [id]. */
    private fun dialogOver(activity: MainActivity, id: Int): android.app.Dialog {
        var found: android.app.Dialog? = null
        // The match is stored in [found] from inside the predicate, so it can be returned once the
        // wait ends. isOver against [activity] narrows the shown dialogs to those for the
        // launcher, since the answer activity built in the same test also shows dialogs.
        waitFor { found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null && it.isOver(activity) }; found != null }
        return found!!
    }

    @Test
    fun aChallengePassedOnTheAnswerScreenShowsTheResultWhoseWithdrawStaysOnThisTab() {
        // One more right answer passes the challenge's level.
        server.game.questionIndex = 2
        // Together with questionIndex 2, the answer screen opens on 第3关, the zero-based index 2
        // shown counting from one.
        server.game.rightCount = 2
        val activity = openWin()
        activity.findViewById<View>(R.id.cl_go_answer)!!.performClick()
        // The started intent is built into a real AnswerQYActivity, so the answer is given there
        // while the launcher stays alive underneath.
        val answer = Robolectric.buildActivity(AnswerQYActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor { answer.findViewById<TextView>(R.id.questionNumTv)!!.text == "第3关" }
        answer.tapKey("守")
        answer.tapKey("兔")
        // The result dialog is searched over the launcher, not over the answer screen where the
        // keys were tapped.
        val result = dialogOver(activity, R.id.tv_action)
        assertEquals("闯关成功", result.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        result.findViewById<View>(R.id.tv_action)!!.performClick()
        // The result's action opens the phone-entry dialog over the launcher and leaves child 1,
        // the win tab, selected.
        dialogOver(activity, R.id.et_phone)
        assertTrue(activity.findViewById<LinearLayout>(R.id.tab_bar)!!.getChildAt(1).isSelected)
    }

    /**
     * Searches the view tree depth-first for an EnergyOverDialog at any level.
     */
    private fun android.view.ViewGroup.findEnergyDialog(): Boolean = (0 until childCount).any {
        val child = getChildAt(it)
        child is EnergyOverDialog || (child is android.view.ViewGroup && child.findEnergyDialog())
    }
}
