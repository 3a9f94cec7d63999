/*
 * Drives the launcher's home tab against a local backend under Robolectric. Each test sets the
 * server's game, home and wallet state, then opens MainActivity and waits for the first response
 * to fill the top bar. It then clicks through dialogs, tabs and pull-to-refresh and checks both
 * the screen and the server afterwards. Waiting means running the main looper until a condition
 * holds, and clicks first move the looper's clock on. Dialogs are picked from all shown ones by a
 * view id and by the activity they sit over. Reward-video events are collected from EventBus, and
 * all launched activities and the server are torn down after each test.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import backend.game
import backend.home
import backend.wallet
import com.garrilix.answer.MainActivity
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import unnamed.waitFor

/** Whether this dialog shows over [activity] (pages of other tests' launchers may show theirs too). */
internal fun Dialog.isOver(activity: Activity) = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }

/**
 * JUnit builds a new instance for every test, so the server, the launched list and the video list
 * start fresh each time, and the init block registers each new instance with EventBus.
 */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeFragmentTest {
    // The tests count the balance from 0.30.
    private var server = BackendServer.startLocal().apply { wallet.money = 0.3 }
    /**
     * Reassigned by every openHome, so dialogWith matches only dialogs over the latest launcher.
     */
    private lateinit var activity: MainActivity
    /**
     * Every controller opened is kept so that stop can destroy all of them, including the first
     * launcher of a test that opens the home twice.
     */
    private val launched = mutableListOf<ActivityController<MainActivity>>()
    /**
     * Positions of WatchVideoEvent in arrival order, so a test can compare the whole list, e.g.
     * exactly one video at position 10010.
     */
    private val videos = mutableListOf<Int>()

    init {
        // Registration needs at least one @Subscribe method, which onVideoWatched provides; the
        // matching unregister is in stop.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onVideoWatched(event: WatchVideoEvent) {
        videos += event.position
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(this)
        launched.forEach { it.destroy() }
        // Reads the var at teardown, so a server replaced during a test is the one stopped.
        server.stop()
    }

    /** Lets the main looper run (and its clock move on) until [done] holds, at most 10 s. */
    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ofMillis(50), done = done)

    /** Opens the launcher, whose first tab is the home, and waits for the server's data. */
    private fun openHome(): FramentAnswerHomeBinding {
        // setup() takes the activity to resumed and visible; the home fragment is then looked up
        // under the tag "tab0".
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get()
        val page = activity.supportFragmentManager.findFragmentByTag("tab0") as AnswerHomeFragment
        // An empty lives label means no server response has been bound yet, so the tests never
        // read the layout's initial text.
        waitFor { page.mDatabind.includeHomeTopBar.tvLives.text.isNotEmpty() }
        return page.mDatabind
    }

    private fun refresh(home: FramentAnswerHomeBinding) {
        // SwipeRefreshLayout keeps its listener in the private field mListener, read here by
        // reflection. Setting isRefreshing from code does not call the listener, so the spinner is
        // turned on first and then onRefresh is called directly, as a swipe would.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        home.srlRefresh.isRefreshing = true
        (field.get(home.srlRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun dialogWith(id: Int): Dialog {
        var found: Dialog? = null
        // The last matching dialog wins, so a dialog shown again or stacked later is chosen;
        // isOver drops dialogs left from an earlier launcher in the same test.
        waitFor { found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(id) != null && it.isOver(activity) }; found != null }
        return found!!
    }

    private fun click(view: android.view.View) {
        // Moves the main looper's clock one second on before clicking, so posted work runs and
        // clicks made close together in a test are spaced in time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    @Test
    fun loadsLivesLimitAndStatusFromTheServer() {
        server.game.lives = 4
        val home = openHome()
        assertEquals("4", home.includeHomeTopBar.tvLives.text.toString())
        assertEquals("¥0.30", home.includeHomeTopBar.tvWithdrawalLimit.text.toString())
        // The regex accepts 00:05:00 or any of 00:04:50 to 00:04:59, allowing up to ten seconds of
        // countdown before the label is read.
        assertTrue(home.includeHomeTopBar.tvNextLiveTime.text.matches(Regex("00:(05:00|04:5\\d)")))
        assertEquals("再闯5关，可提现0.70元", home.tvNoticeInfo.text.toString())
    }

    @Test
    fun nextLifeCountdownTicksOneSecondPerSecondWhileTheSjjsbRowShows() {
        server.home.status = 2
        server.home.sjjsbSeconds = 30
        server.game.lives = 4
        val home = openHome()
        assertTrue(home.includeHomeTopBar.llSjjsb.isShown)
        // Parses "hh:mm:ss" by folding each part as sum * 60 + part; "00:04:58" gives 0, then 4,
        // then 4 * 60 + 58 = 298.
        val seconds = { home.includeHomeTopBar.tvNextLiveTime.text.split(":").fold(0) { sum, part -> sum * 60 + part.toInt() } }
        val before = seconds()
        // Three seconds of looper time must take exactly three seconds off, e.g. 298 becomes 295.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(before - 3, seconds())
    }

    @Test
    fun startOpensTheAnswerScreenInTheChallengeAndTheEnergyDialogWithoutLives() {
        server.home.status = 2
        server.home.remainingSeconds = 600
        var home = openHome()
        // In the challenge the progress and the rolling news show: 3 entries in rows of two.
        assertEquals("0/1000", home.includePassProgressBar.tvCgNum.text.toString())
        waitFor { home.vfRollingInfo.childCount == 2 }
        click(home.ivStart)
        // nextStartedActivity takes the intent off the shadow's queue, so each check sees only
        // what was started since the previous read.
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // With no free lives left, they come after a reward video, and they are the answer page's too.
        server.home.status = 3
        // Status 3 with no free power and no lives leaves the start button nothing to spend.
        server.home.freePowerNum = 0
        server.game.lives = 0
        home = openHome()
        click(home.ivStart)
        val energy = dialogWith(R.id.tv_get)
        // The second launcher has started nothing: the start tap only opened the energy dialog.
        assertFalse(shadowOf(activity).nextStartedActivity != null)
        energy.findViewById<TextView>(R.id.tv_get)!!.performClick()
        // After the reward video the lives are refilled, so the next-life label switches to "已满"
        // and the energy dialog closes.
        waitFor { home.includeHomeTopBar.tvNextLiveTime.text.toString() == "已满" && !energy.isShowing }
        // Exactly one WatchVideoEvent was posted, with position 10010.
        assertEquals(listOf(10010), videos)
        // The server counted the day's video, bringing videoDayNum to 2.
        assertEquals(2, server.home.videoDayNum)
        click(home.ivStart)
        // The start tap now opens BaseReplaceFragmentActivity, built here from the queued intent;
        // its lives label must show the refilled 5.
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor { page.findViewById<TextView>(R.id.livesTv)?.text?.toString() == "体力 5" }
    }

    @Test
    fun signingInShowsTheDialogAndRaisesTheMoneyByTheDaysGold() {
        val home = openHome()
        // The sign-in dialog shows on its own once the home has loaded.
        val signIn = dialogWith(R.id.tv_sign_in)
        signIn.findViewById<TextView>(R.id.tv_sign_in)!!.performClick()
        // Signing in adds the day's gold to the balance: 0.30 becomes 0.40, so that day's gold is
        // 0.10.
        waitFor { home.includeHomeTopBar.tvWithdrawalLimit.text.toString() == "¥0.40" }
        assertFalse(signIn.isShowing)
        assertEquals(1, server.home.signedDays)
    }

    @Test
    fun theSignInDialogOpenedAgainShowsTheServersLatestList() {
        val home = openHome()
        val signIn = dialogWith(R.id.tv_sign_in)
        // Reads is_today of the grid's second day on every call, so it follows whatever data the
        // adapter holds at that moment.
        val secondIsToday = { (signIn.findViewById<GridView>(R.id.gv_sign_in)!!.adapter.getItem(1) as AnswerSignInBean.Result.Daily_gold).is_today }
        // Nothing has been signed yet, so the second day is not today.
        assertEquals(false, secondIsToday())
        signIn.findViewById<TextView>(R.id.tv_close)!!.performClick()
        // A day later, the first day signed: the task list's sign-in task opens the dialog again.
        server.home.signedDays = 1
        click(home.lavTask)
        val list = dialogWith(R.id.recycler_view).findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The first task row's button opens the sign-in dialog again; the same Dialog object shows
        // with reloaded data, which is why signIn is reused below.
        click(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.stv_btn)!!)
        waitFor { signIn.isShowing && secondIsToday() == true }
    }

    @Test
    fun rankingShowsTheRankList() {
        val home = openHome()
        click(home.root.findViewById<TextView>(R.id.tv_ranking)!!)
        val rank = dialogWith(R.id.rv_rank)
        val list = rank.findViewById<RecyclerView>(R.id.rv_rank)!!
        // The rank list holds 7 rows; the top text and the rows come from the same response.
        waitFor { list.adapter?.itemCount == 7 }
        assertTrue(rank.findViewById<TextView>(R.id.tv_top)!!.text.startsWith("1. 玩家1"))
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The first row's rank view reads 4, bound through the item layout's position variable.
        assertEquals("4", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_rank)!!.text.toString())
    }

    @Test
    fun claimingATaskMarksItDoneAndShowsTheAmount() {
        val home = openHome()
        click(home.lavTask)
        val tasks = dialogWith(R.id.recycler_view)
        val list = tasks.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Maps the adapter's current data to ids, read afresh at every poll.
        val ids = { (list.adapter as com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter).data.map { it.id } }
        waitFor { ids() == listOf(1, 2, 3) }
        // The tabs switch between the two task lists; the first comes back from the cache.
        tasks.findViewById<TextView>(R.id.tv_tab_second)!!.performClick()
        waitFor { ids() == listOf(4, 5, 6) }
        tasks.findViewById<TextView>(R.id.tv_tab_first)!!.performClick()
        waitFor { ids() == listOf(1, 2, 3) && list.findViewHolderForAdapterPosition(2) != null }
        // Claims the third task, id 3.
        click(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.stv_btn)!!)
        // The toast carries the claimed amount, 0.15.
        waitFor { ShadowToast.getTextOfLatestToast() == "恭喜您领了0.15元" }
        // Both the adapter's row and the server's task end with status 2.
        assertEquals(2, (list.adapter as com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter).getItem(2).status)
        assertEquals(2, server.home.tasks.first { it.id == 3 }.status)
        // The balance goes from 0.30 to 0.30 + 0.15 = 0.45, and the task dialog closes after the
        // claim.
        waitFor { home.includeHomeTopBar.tvWithdrawalLimit.text.toString() == "¥0.45" && !tasks.isShowing }
    }

    @Test
    fun aTaskListOrClaimAnsweredAfterTheTabChangedStaysWithItsOwnTab() {
        val home = openHome()
        // The view model is taken to inspect its per-tab task cache directly.
        val vm = (activity.supportFragmentManager.findFragmentByTag("tab0") as AnswerHomeFragment).mViewModel
        click(home.lavTask)
        val tasks = dialogWith(R.id.recycler_view)
        val list = tasks.findViewById<RecyclerView>(R.id.recycler_view)!!
        val adapter = list.adapter as com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
        val ids = { adapter.data.map { it.id } }
        // Switches tabs by clicking the tab text with no wait, so a request can still be in flight
        // when the tab changes.
        val tab = { id: Int -> tasks.findViewById<TextView>(id)!!.performClick() }
        waitFor { ids() == listOf(1, 2, 3) && list.findViewHolderForAdapterPosition(2) != null }
        // The second tab's list comes back once the first tab shows again.
        tab(R.id.tv_tab_second)
        tab(R.id.tv_tab_first)
        // Waits until the second tab's list has reached the cache under key 2, or the shown list
        // has changed; the assertion then requires that the late list did not replace the first
        // tab's rows.
        waitFor { vm.gameTaskMap[2] != null || ids() != listOf(1, 2, 3) }
        assertEquals(listOf(1, 2, 3), ids())
        // The first tab's claim comes back once the second tab shows.
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        click(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.stv_btn)!!)
        // The tab changes before the claim's response can arrive.
        tab(R.id.tv_tab_second)
        waitFor { ShadowToast.getTextOfLatestToast() == "恭喜您领了0.15元" }
        // The claim's response does not replace the second tab's list.
        assertEquals(listOf(4, 5, 6), ids())
        tab(R.id.tv_tab_first)
        // Back on the first tab, the cached list already holds the claimed task with status 2,
        // with no further wait.
        assertEquals(listOf(1, 2, 3), ids())
        assertEquals(2, adapter.getItem(2).status)
    }

    @Test
    fun pullToRefreshFetchesAgain() {
        val home = openHome()
        // Lives change on the server after the first load, so only a new fetch can show 1.
        server.game.lives = 1
        refresh(home)
        waitFor { home.includeHomeTopBar.tvLives.text.toString() == "1" && !home.srlRefresh.isRefreshing }
    }

    @Test
    fun aServerErrorKeepsTheScreenAndALaterRefreshWorks() {
        val home = openHome()
        // With the server stopped the refresh fails; the spinner must still stop and the earlier
        // lives, 5, must stay.
        server.stop()
        refresh(home)
        waitFor { !home.srlRefresh.isRefreshing }
        assertEquals("5", home.includeHomeTopBar.tvLives.text.toString())

        // The new server replaces the var so that stop shuts this one; its 2 lives must reach the
        // same screen through a second refresh.
        server = BackendServer.startLocal()
        server.game.lives = 2
        refresh(home)
        waitFor { home.includeHomeTopBar.tvLives.text.toString() == "2" }
    }

    @Test
    fun aChallengePassedOnTheAnswerScreenLeadsThroughPhoneBindingToAWithdrawal() {
        // Challenge state with question index 2 and two right answers, so the answer screen opens
        // on the third level.
        server.home.status = 2
        server.home.remainingSeconds = 600
        // One more right answer passes the challenge's level.
        server.game.questionIndex = 2
        server.game.rightCount = 2
        val home = openHome()
        click(home.ivStart)
        // The answer activity is built from the intent that the home's start tap queued.
        val answer = Robolectric.buildActivity(AnswerQYActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor { answer.findViewById<TextView>(R.id.questionNumTv)!!.text == "第3关" }
        answer.tapKey("守")
        answer.tapKey("兔")
        // The pass result is found by its action button, whose text must offer the withdrawal.
        val result = dialogWith(R.id.tv_action)
        assertEquals("去提现", result.findViewById<TextView>(R.id.tv_action)!!.text.toString())
        // The passed challenge's reward, still in the balance, shows the un-withdrawn button.
        refresh(home)
        waitFor { home.gpNoWithdraw.visibility == View.VISIBLE }
        result.findViewById<TextView>(R.id.tv_action)!!.performClick()
        val security = dialogWith(R.id.et_phone)
        // A phone number and code, then confirm, close the security dialog and open the dialog for
        // choosing the withdrawal way.
        security.findViewById<EditText>(R.id.et_phone)!!.setText("13800001234")
        security.findViewById<EditText>(R.id.et_code)!!.setText("1234")
        security.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        val way = dialogWith(R.id.tv_wechat)
        assertFalse(security.isShowing)
        // Choosing the wechat way submits the withdrawal.
        way.findViewById<TextView>(R.id.tv_wechat)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "提现申请成功" && !way.isShowing }
        // The withdrawal takes the whole balance, 0.60 by the record, leaving 0.0 on the server.
        assertEquals(0.0, server.wallet.money, 1e-9)
        assertEquals("用户138****0000提现了0.60元", server.home.withdrawals[0])
        // Once the withdrawal succeeds, the home hides the un-withdrawn group with no manual
        // refresh.
        assertEquals(View.GONE, home.gpNoWithdraw.visibility)
    }
}
