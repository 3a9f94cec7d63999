/*
 * Tests the nine-cell lottery dialog against the backend's lottery state. open() shows the
 * fragment and waits for nine cells, drawAndLand clicks start and waits for the view model's
 * selection, and drawToPicker and withdrawTo step through the cash pay-type picker. The backend's
 * pick lambda chooses the winning slot, and the bind, captcha and phone flags steer each flow.
 * Results are read from three places: the backend's recorded state, the popup inside the latest
 * dialog, and the bus events and close codes gathered by events and closes. Events is registered
 * in init and unregistered in stop, so each test's list starts empty.
 */
package com.garrilix.feed.ui.fragment

import android.view.View
import android.widget.TextView
import backend.BackendServer
import backend.lottery
import com.garrilix.answer.MainActivity
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.PayBindDialog
import com.garrilix.answer.yudong.NineLotteryGoldDialogFragment
import com.garrilix.common.event.LotteryCloseEvent
import com.garrilix.common.event.LotteryDialogClosedEvent
import com.garrilix.common.event.LotteryFinishEvent
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AdConfig
import unnamed.SpUtil
import java.time.Duration
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class NineLotteryFragmentTest {
    private val server = BackendServer.startLocal()
    /**
     * The activity is built when the test instance is constructed, so each test opens its
     * lotteries in a new MainActivity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val events = Events()
    /**
     * Collects each code the fragment hands to its close listener, in order.
     */
    private val closes = mutableListOf<Int>()

    /**
     * An EventBus subscriber that records every lottery close, dialog-closed and finish event in
     * arrival order. Tests read the first and last entries to check ordering.
     */
    class Events {
        val got = mutableListOf<Any>()

        @Subscribe
        fun onClose(event: LotteryCloseEvent) {
            got += event
        }

        @Subscribe
        fun onClosed(event: LotteryDialogClosedEvent) {
            got += event
        }

        @Subscribe
        fun onFinish(event: LotteryFinishEvent) {
            got += event
        }
    }

    init {
        // The default bus lives for the whole run. Without the matching unregister in stop,
        // recorders from earlier tests would keep receiving events.
        EventBus.getDefault().register(events)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(events)
        server.stop()
    }

    /** Runs the main looper (its clock too: the draw walks the grid on delays) until [done] holds. */
    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ofMillis(100), 20_000, done = done)

    /** Opens the lottery the way the chat group does. */
    private fun open(type: Int = 1): NineLotteryFragment {
        val fragment = NineLotteryFragment.createFragment(type, 0, false).setCloseListener { closes += it }
        fragment.showInManager(activity.supportFragmentManager)
        // Nine cells means the grid from the backend has been bound.
        waitFor { fragment.isAdded && fragment.mDatabind.gridView.adapter?.count == 9 }
        return fragment
    }

    private fun drawAndLand(fragment: NineLotteryFragment) {
        fragment.mDatabind.startIv.performClick()
        // selectData gets a value only once the draw has landed on a cell.
        waitFor { fragment.mViewModel.selectData().value != null }
        // The landing index must be the cell the backend chose and recorded as lastIndex.
        assertEquals(server.lottery.lastIndex, fragment.mViewModel.getCurrentIndex())
    }

    /** Draws onto [slot], a cash win, and waits for the pay type picker. */
    private fun drawToPicker(fragment: NineLotteryFragment, slot: Int) {
        // Every draw after this lands on slot, whatever the backend would otherwise pick.
        server.lottery.pick = { slot }
        drawAndLand(fragment)
        // The picker is recognised by its WeChat check view being present.
        waitFor { popup()?.findViewById<View>(com.garrilix.answer.R.id.wx_check) != null }
    }

    /** Picks the pay type [checkId] in the picker and taps 提现. */
    private fun withdrawTo(checkId: Int) {
        // The pay type must be chosen before withdraw is tapped, so the withdrawal carries the
        // chosen type.
        popup()!!.findViewById<View>(checkId)!!.performClick()
        popup()!!.findViewById<View>(com.garrilix.answer.R.id.lt_tx)!!.performClick()
    }

    private fun popup(): BasePopupView? = ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it) }

    /**
     * Depth-first search for the first BasePopupView. It returns null when the tree has none, so
     * popup() is null when no dialog shows one.
     */
    private fun find(view: View): BasePopupView? = view as? BasePopupView
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    @Test
    fun opensWithTheServersGrid() {
        val fragment = open()
        val grid = fragment.mDatabind.gridView
        server.lottery.grid.forEachIndexed { i, (type, amount) ->
            val cell = grid.adapter.getView(i, null, grid).findViewById<TextView>(com.garrilix.answer.R.id.lottery_item_name)!!
            // Cells of type 1 show the amount with 金币; every other type shows it with 元.
            assertEquals(if (type == 1) "${amount}金币" else "${amount}元", cell.text.toString())
        }
    }

    @Test
    fun startLandsOnTheGoldTheServerChoseCreditsItAndOffersTheGoldDialog() {
        val fragment = open()
        // Each run lands on one of these slots, which the next assertion treats as gold cells.
        server.lottery.pick = { listOf(0, 2, 5, 7).random() }
        drawAndLand(fragment)
        // The gold credited equals the landed cell's amount as an integer, and the draw uses up
        // the only free draw.
        assertEquals(server.lottery.grid[server.lottery.lastIndex].second.toInt(), server.lottery.gold)
        waitFor { activity.supportFragmentManager.fragments.any { it is NineLotteryGoldDialogFragment } }
        assertEquals(0, server.lottery.freeDraws)
        // Confirm plays the video; the lottery then finishes and closes.
        val gold = activity.supportFragmentManager.fragments.first { it is NineLotteryGoldDialogFragment }
        gold.requireView().findViewById<View>(com.garrilix.answer.R.id.gold_confirm)!!.performClick()
        waitFor { !fragment.isAdded && events.got.any { it is LotteryFinishEvent } }
    }

    @Test
    fun theCountdownDrawsByItself() {
        // With 2 seconds set, the countdown shows that number and then draws by itself. The
        // finally resets the shared config so other tests get no countdown.
        AdConfig.config.auto_jump_time = 2
        try {
            val fragment = open()
            assertEquals("2 S后自动抽奖", fragment.mDatabind.countDownTv.text.toString())
            waitFor { fragment.mViewModel.selectData().value != null }
            assertEquals(server.lottery.lastIndex, fragment.mViewModel.getCurrentIndex())
            assertEquals(View.GONE, fragment.mDatabind.countDownTv.visibility)
        } finally {
            AdConfig.config.auto_jump_time = null
        }
    }

    @Test
    fun cashWinIsWithdrawnToThePayTypeChosenAndShownAsTheServerSentIt() {
        // Slot 4 is set to cash type 2 with "0.8" before opening, so the grid fetched from the
        // backend carries it.
        server.lottery.grid[4] = 2 to "0.8"
        val fragment = open()
        drawToPicker(fragment, 4)
        withdrawTo(com.garrilix.answer.R.id.wx_check)
        // The popup's content is built when it is attached, which can come a frame after the dialog shows.
        waitFor { (popup() as? MakePaymentDialog)?.findViewById<TextView>(com.garrilix.answer.R.id.tv_money) != null }
        assertEquals("¥0.8", popup()!!.findViewById<TextView>(com.garrilix.answer.R.id.tv_money)!!.text.toString())
        // The backend receives the amount with two decimals, "0.80", along with pay type "1" for
        // the WeChat choice and scene "2".
        assertEquals(listOf(mapOf("money" to "0.80", "payType" to "1", "scene" to "2")), server.lottery.withdrawals)
        assertEquals(0.0, server.lottery.pendingMoney, 0.0)
    }

    @Test
    fun alipayChosenInThePickerWhileBoundIsWithdrawnToAlipay() {
        val fragment = open()
        drawToPicker(fragment, 4)
        // Alipay is bound by the time the user picks it.
        server.lottery.bindZfb = true
        // The picker reads the page's own copy of the pay info, fetched earlier, so both that copy
        // and the backend are marked bound.
        fragment.mViewModel.beanData().value!!.tixian!!.bindZfb = true
        withdrawTo(com.garrilix.answer.R.id.zfb_check)
        waitFor { popup() is MakePaymentDialog }
        // Choosing Alipay sends pay type "2".
        assertEquals("2", server.lottery.withdrawals.single()["payType"])
    }

    @Test
    fun closePostsTheCloseEventAndDismisses() {
        val fragment = open()
        fragment.mDatabind.closeIv.performClick()
        waitFor { !fragment.isAdded }
        // The close event with close set comes first, the dialog-closed event comes last, and the
        // listener gets code 0.
        assertTrue(events.got[0] is LotteryCloseEvent && (events.got[0] as LotteryCloseEvent).close)
        assertTrue(events.got.last() is LotteryDialogClosedEvent)
        assertEquals(listOf(0), closes)
    }

    @Test
    fun everyFourthCloseResetsTheCloseCount() {
        // The count is persisted in SpUtil and rises by one per close: 1, 2, then 3.
        repeat(3) { i ->
            open().mDatabind.closeIv.performClick()
            waitFor { SpUtil.getInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT") == i + 1 }
        }
        open().mDatabind.closeIv.performClick()
        // The fourth close brings the count back to 0 instead of 4.
        waitFor { SpUtil.getInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT") == 0 }
    }

    @Test
    fun checksComeBeforeTheWithdrawAndSmallUnboundCashOpensTheBind() {
        // Captcha and phone checks, answered by the stand-ins and checked by the server.
        server.lottery.needCaptcha = true
        server.lottery.needPhone = true
        var fragment = open()
        drawToPicker(fragment, 1)
        withdrawTo(com.garrilix.answer.R.id.wx_check)
        waitFor { popup() is MakePaymentDialog }
        // The backend clears both flags once the captcha and phone checks have been answered.
        assertEquals(false, server.lottery.needCaptcha || server.lottery.needPhone)
        assertEquals("0.50", server.lottery.withdrawals.single()["money"])

        // 0.1 with Alipay unbound goes straight to the bind dialog, no withdraw.
        server.lottery.freeDraws = 1
        fragment = open()
        server.lottery.pick = { 6 }
        drawAndLand(fragment)
        waitFor { popup() is PayBindDialog }
        // Still one withdrawal: the small, unbound win opened the bind dialog and sent nothing.
        assertEquals(1, server.lottery.withdrawals.size)
    }

    @Test
    fun aRefusedWithdrawToastsAndClosesAndNoDrawLeftCloses() {
        val fragment = open()
        drawToPicker(fragment, 4)
        // WeChat was bound when the pay info came; the server no longer has it.
        server.lottery.bindWx = false
        withdrawTo(com.garrilix.answer.R.id.wx_check)
        waitFor { !fragment.isAdded }
        assertEquals("提现失败，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertTrue(server.lottery.withdrawals.isEmpty())

        val second = open()
        second.mDatabind.startIv.performClick()
        // With no draws left, start closes the dialog without landing, so the selection stays
        // null.
        waitFor { !second.isAdded }
        assertNull(second.mViewModel.selectData().value)
    }
}
