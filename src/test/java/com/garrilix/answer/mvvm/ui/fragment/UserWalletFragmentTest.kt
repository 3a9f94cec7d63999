/*
 * Tests the wallet page the way a home screen opens it. A plain FragmentActivity calls
 * BaseReplaceFragmentActivity.start, and the intent it fires is built into the wallet activity,
 * whose controller is kept so a test can recreate it. Dialogs are found and clicked by their
 * visible text through texts, shownDialog and click, which walk window view trees, so the tests
 * rely on strings more than ids. The tests cover the loaded balance and rules, normal withdraws
 * with a captcha or phone check, a failed transfer's reason before and after rotation, the
 * extra-withdraw video task, and the server's refusals.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.wallet
import com.garrilix.answer.R
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class UserWalletFragmentTest {
    private val server = BackendServer.startLocal()

    @After
    fun stop() = server.stop()

    /** Runs the main looper (and its clock) until [done] holds, at most 10 s. */
    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ofMillis(100), done = done)

    /**
     * Set by openWallet. The rotation test recreates the page through it and reads the new
     * activity back with get().
     */
    private lateinit var walletPage: ActivityController<BaseReplaceFragmentActivity>

    /** Opens the wallet as the home does, through BaseReplaceFragmentActivity, and waits for the balance. */
    private fun openWallet(): FragmentActivity {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Robolectric does not launch activities from startActivity, so the intent is taken from
        // the home's started-activity queue and built separately.
        BaseReplaceFragmentActivity.start(UserWalletFragment(), home)
        val intent = shadowOf(home).nextStartedActivity
        walletPage = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup()
        val wallet = walletPage.get()
        // The balance text starts empty, so a non-empty value marks the first server load as
        // shown.
        waitFor { text(wallet, R.id.goldTv).isNotEmpty() }
        return wallet
    }

    private fun text(activity: FragmentActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun rows(activity: FragmentActivity, id: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(id)!!
        // Every row must be laid out, because an unbound position has no holder and the !! throws.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Collects TextView texts depth-first in layout order. The assertions compare these lists
     * whole, so both the order and the count of texts matter.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the last shown dialog that contains [text] anywhere as a substring, so the newest
     * dialog wins when several match.
     */
    private fun shownDialog(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it.window!!.decorView).any { t -> t.contains(text) } }

    private fun click(dialog: Dialog, text: String) {
        // Returns the first TextView, depth-first, whose text equals [text] exactly. If there is
        // none, the !! below throws.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(dialog.window!!.decorView)!!.performClick()
    }

    @Test
    fun opensWithTheBalanceAndTheWithdrawRulesFromTheServer() {
        val wallet = openWallet()
        assertEquals("3", text(wallet, R.id.goldTv))
        // Each grid cell holds exactly one TextView, which single() enforces.
        assertEquals(listOf("0.3元", "1元", "2元"), rows(wallet, R.id.gridView).map { texts(it).single() })
        val level = rows(wallet, R.id.recyclerView).map { texts(it) }
        assertEquals(listOf("闯关5关可提现", "0.5元", "待提现"), level[0])
        assertEquals(listOf("闯关3关可提现", "0.5元", "立即提现"), level[1])
        assertEquals(listOf("闯关2关可提现", "提现失败", "查看原因"), level[2])
    }

    /** A user's taps are more than the click guard's 500 ms apart. */
    private fun withdrawNormal(wallet: FragmentActivity, row: Int) {
        // A second of looper clock before each tap keeps the two taps, and any earlier tap,
        // outside the click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rows(wallet, R.id.gridView)[row].findViewById<View>(R.id.goldTv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        wallet.findViewById<View>(R.id.normalTxTv)!!.performClick()
    }

    @Test
    fun withdrawsPassTheCaptchaOrThePhoneCheckThenShowTheResultAndTheNewBalance() {
        val wallet = openWallet()
        withdrawNormal(wallet, 1)
        // Row 1 is the 1元 cell, so the balance goes from 3 to 2, and the server's money must also
        // read 2.0.
        waitFor { shownDialog("提款申请提交成功") != null && text(wallet, R.id.goldTv) == "2" }
        // This withdraw passed the captcha with id cap-1.
        assertTrue("cap-1" in server.wallet.captchaPassed)
        assertEquals(2.0, server.wallet.money, 1e-9)
        // The withdraw brought the extra-withdraw task.
        assertNotNull(shownDialog("收到一个新的提现任务"))

        // Row 2 withdraws the remaining 2, so the balance goes 2 − 2 = 0. This one passes the
        // phone check instead of a captcha.
        withdrawNormal(wallet, 2)
        waitFor { text(wallet, R.id.goldTv) == "0" }
        assertTrue(server.wallet.phoneVerified)
    }

    @Test
    fun failedTransferShowsItsReasonInTheRuleDialog() {
        val wallet = openWallet()
        // Level row 2 is the failed one; its action shows the transfer failure and its reason.
        rows(wallet, R.id.recyclerView)[2].findViewById<View>(R.id.txTargetTv)!!.performClick()
        waitFor { shownDialog("微信账户未实名") != null }
        assertNotNull(shownDialog("转账失败"))

        // Tried again, the big withdraw's result asks for a confirm and offers customer service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // againTv retries the withdraw from inside the reason dialog.
        shownDialog("微信账户未实名")!!.findViewById<View>(R.id.againTv)!!.performClick()
        waitFor { shownDialog("我已阅读并确认") != null }
        click(shownDialog("我已阅读并确认")!!, "联系客服")
        // Customer service opens the server's URL plus service, passed in the Url extra.
        assertEquals(server.url + "service", shadowOf(wallet).nextStartedActivity.getStringExtra("Url"))
    }

    @Test
    fun theFailedTransferReasonStaysAfterARotationAndAWithdrawWithoutContactTipsShowsItWentThrough() {
        val wallet = openWallet()
        rows(wallet, R.id.recyclerView)[2].findViewById<View>(R.id.txTargetTv)!!.performClick()
        waitFor { shownDialog("微信账户未实名") != null }
        // recreate rebuilds the activity, and the reason dialog must show again together with its
        // title.
        walletPage.recreate()
        waitFor { shownDialog("微信账户未实名") != null && shownDialog("转账失败") != null }

        // With contactTips 0 the plain success dialog is expected, without the confirm step.
        server.wallet.contactTips = 0
        // get() now returns the recreated activity, not the one openWallet gave back.
        withdrawNormal(walletPage.get(), 0)
        waitFor { shownDialog("提款申请提交成功") != null }
    }

    @Test
    fun extraWithdrawDialogListsItsVideoStepsAndAWatchedVideoMovesThemOn() {
        val wallet = openWallet()
        // Row 0 is the 0.3元 cell. Its withdraw brings the new-task dialog along with the success
        // dialog.
        withdrawNormal(wallet, 0)
        waitFor { shownDialog("收到一个新的提现任务") != null }
        // The new-task dialog shows over the submitted-withdraw one, its 立即提现 in reach.
        click(ShadowDialog.getLatestDialog(), "立即提现")

        waitFor { shownDialog("看第3个视频") != null }
        val steps = texts(shownDialog("看第3个视频")!!.window!!.decorView)
        // Three video steps, each with its pending state right after its label.
        assertEquals(listOf("看第1个视频", "待完成", "看第2个视频", "待完成", "看第3个视频", "待完成"), steps)

        // One watched video marks a step done and sets the server's extraFinish to 1.
        shownDialog("看第3个视频")!!.findViewById<View>(R.id.confirm_button)!!.performClick()
        waitFor { texts(shownDialog("看第3个视频")!!.window!!.decorView).contains("已完成") }
        assertEquals(1, server.wallet.extraFinish)
    }

    @Test
    fun levelResultDailyLimitAndExtraCountRefusalAreShown() {
        val wallet = openWallet()
        // Level row 1 is the ready task. Its withdraw shows +0.5, and then the row itself turns
        // withdrawn.
        rows(wallet, R.id.recyclerView)[1].findViewById<View>(R.id.txTargetTv)!!.performClick()
        waitFor { shownDialog("+0.5") != null }
        assertNotNull(shownDialog("闯关提现"))
        waitFor { rows(wallet, R.id.recyclerView)[1].let { texts(it).contains("已提现") } }

        // Setting withdrawsToday to dailyLimit makes the next normal withdraw refused, leaving the
        // server's money at 2.5.
        server.wallet.withdrawsToday = server.wallet.dailyLimit
        withdrawNormal(wallet, 0)
        waitFor { shownDialog("今日提现次数超过限制！请明日再来") != null }
        assertEquals(2.5, server.wallet.money, 1e-9)

        // The extra withdraw, its last video watched, refused for the count.
        server.wallet.withdrawsToday = 0
        withdrawNormal(wallet, 0)
        waitFor { shownDialog("收到一个新的提现任务") != null }
        click(shownDialog("收到一个新的提现任务")!!, "立即提现")
        waitFor { shownDialog("看第3个视频") != null }
        // extraFinish one short of extraNeed makes this video the last one, and extraRemain 0
        // leaves no withdraw count for the extra task.
        server.wallet.extraFinish = server.wallet.extraNeed - 1
        server.wallet.extraRemain = 0
        val extra = shownDialog("看第3个视频")!!
        extra.findViewById<View>(R.id.confirm_button)!!.performClick()
        // All three steps must read done before the second tap on the same button.
        waitFor { texts(extra.window!!.decorView).count { it == "已完成" } == 3 }
        // The server's answer comes after the tap has been handled, as on a phone's network.
        synchronized(server.state) {
            extra.findViewById<View>(R.id.confirm_button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitFor { shownDialog("可提现次数不足") != null }
        click(shownDialog("可提现次数不足")!!, "知道了")
        // After 知道了 the fragment tagged WithdrawFragment must be removed from the wallet.
        waitFor { wallet.supportFragmentManager.findFragmentByTag("WithdrawFragment") == null }
    }
}
