/*
 * Drives the feed withdraw page end to end under Robolectric against a local backend. Each test
 * launches MainActivity, taps the tab bar's fourth child to open the shared withdraw dialog, then
 * taps buttons and dialogs. Assertions check both the views and the backend's feed state
 * (userMoney, withdrawItems, quickEarnLeft). HTTP replies arrive off the main looper, so every
 * step that depends on a reply goes through waitFor, and every tap goes through tap so the click
 * guard's interval has passed. stop must run after every test: it dismisses the dialog, drains the
 * looper, clears the static instance and stops the server.
 */
package com.garrilix.feed.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.feed
import com.garrilix.answer.MainActivity
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.feed.R
import com.garrilix.feed.ui.adapter.FeedWithdrawItemAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class FeedWithdrawFragmentTest {
    /**
     * JUnit builds a new test instance per method, so every test gets its own backend, starting
     * from the same state: balance 0.50 and four withdraw items, as the first test asserts.
     */
    private val server = BackendServer.startLocal()
    /**
     * This is a getter, not a stored value, so every access re-reads getInstance(). After stop
     * clears the static field, the next test sees its own new dialog.
     */
    private val dialog get() = FeedWithdrawFragment.getInstance()

    @After
    fun stop() {
        // The dialog is dismissed only if it is still attached. dismissAllowingStateLoss does not
        // throw if the activity has already saved its state.
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
        // Runs the dismiss transaction before the static instance is cleared below.
        shadowOf(Looper.getMainLooper()).idle()
        // The app keeps one withdraw dialog (and its selection) for good: each test starts with a new one.
        FeedWithdrawFragment::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server.stop()
    }

    /** Runs the main looper, its clock moving on, until [done] holds (the HTTP calls run off it). */
    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ofMillis(50), done = done)

    /** Taps the launcher's withdraw tab and waits for the server's page. */
    private fun openWithdraw(): MainActivity {
        // setup() moves the activity through create, start and resume, so the tab bar exists
        // before it is clicked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.findViewById<LinearLayout>(com.garrilix.answer.R.id.tab_bar)!!
        bar.getChildAt(3).performClick()
        // Waits for two things: the dialog being attached, and the list having items. The ?: 0
        // covers the time before the adapter is set.
        waitFor { dialog.isAdded && (items().adapter?.itemCount ?: 0) > 0 }
        return main
    }

    /**
     * The !! makes a missing id fail at the lookup rather than at a later assertion.
     */
    private fun view(id: Int) = dialog.requireView().findViewById<TextView>(id)!!

    private fun items() = dialog.requireView().findViewById<RecyclerView>(R.id.recycler)!!

    /** Taps a view, the click guard's interval having passed. */
    private fun tap(view: View) {
        // Advances the main looper's clock by 600 ms, running any due work, before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    /**
     * Walks the latest dialog's view tree depth first and joins every TextView's text with "|".
     * For a title and two buttons the result is "title|cancel|ok", so contains() matches the text
     * of any one view.
     */
    private fun latestDialogText(): String {
        fun texts(v: View): List<String> =
            if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        return texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString("|")
    }

    @Test
    fun opensWithTheServersBalanceAndItems() {
        openWithdraw()
        assertEquals("0.50", view(R.id.tv_money).text.toString())
        assertEquals(4, items().adapter!!.itemCount)
        assertEquals("立即提现", view(R.id.btn_withdraw).text.toString())
    }

    @Test
    fun withdrawTappedBeforeTheItemsCameDoesNothing() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab click and the withdraw tap both happen while server.state's monitor is held. A
        // backend that synchronizes on that state cannot deliver the items before the tap.
        synchronized(server.state) {
            main.findViewById<LinearLayout>(com.garrilix.answer.R.id.tab_bar)!!.getChildAt(3).performClick()
            // Runs the tab click, so the dialog is added and view() can find its button.
            shadowOf(Looper.getMainLooper()).idle()
            tap(view(R.id.btn_withdraw))
        }
        // Once the lock is released the items arrive. The next line then confirms the early tap
        // withdrew nothing.
        waitFor { (items().adapter?.itemCount ?: 0) > 0 }
        assertTrue(server.feed.withdrawItems.none { it.withdrawn })
    }

    @Test
    fun withdrawingShowsThePaymentResultAndTheLowerBalance() {
        openWithdraw()
        tap(view(R.id.btn_withdraw))
        // The payment dialog, not the withdraw page, is the latest dialog once the reply has been handled.
        waitFor { latestDialogText().contains("打款至") }
        assertTrue(latestDialogText().contains("¥0.3"))
        // 0.50 - 0.30 leaves 0.2 on the backend before the page shows it. The delta of 1e-9
        // absorbs floating-point error.
        assertEquals(0.2, server.feed.userMoney, 1e-9)
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.garrilix.answer.R.id.tv_confirm)!!.performClick()
        // The page's balance refreshes to the backend's 0.20 only after the payment dialog is
        // confirmed.
        waitFor { view(R.id.tv_money).text.toString() == "0.20" }
    }

    @Test
    fun anItemWithAVideoTaskShowsTheTaskDialogAndWithdrawsOnceTheVideosAreWatched() {
        openWithdraw()
        // Item 1 carries a task of two videos, so withdrawing first shows the task dialog with
        // none watched.
        tap(items().findViewHolderForAdapterPosition(1)!!.itemView)
        tap(view(R.id.btn_withdraw))
        waitFor { latestDialogText().contains("看满2个视频即可提现0.5元金币（已看0个）") }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.task_confirm)!!)
        // The page has the server's count once the reply is handled.
        waitFor { server.feed.withdrawItems[1].dayVideo == 1 && (items().adapter as FeedWithdrawItemAdapter).data[1].dayVideo == 1 }
        tap(view(R.id.btn_withdraw))
        waitFor { latestDialogText().contains("（已看1个）") }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.task_confirm)!!)
        // After the second video the task is met, and the withdrawal of 0.5 goes through: 0.50 -
        // 0.50 leaves 0.0.
        waitFor { latestDialogText().contains("¥0.5") }
        assertEquals(0.0, server.feed.userMoney, 1e-9)
    }

    @Test
    fun aRefusedWithdrawalShowsTheServersReason() {
        openWithdraw()
        tap(view(R.id.btn_withdraw))
        waitFor { latestDialogText().contains("¥0.3") }
        // A second withdrawal of the same item on the same day is refused. The toast carries the
        // server's reason and the balance stays at 0.2.
        tap(view(R.id.btn_withdraw))
        waitFor { ShadowToast.getTextOfLatestToast() == "该档位今日已提现，请明日再来" }
        assertEquals(0.2, server.feed.userMoney, 1e-9)
    }

    @Test
    fun aBalanceBelowTheItemEarnsARedEnvelopeShownOverTheBalance() {
        openWithdraw()
        tap(items().findViewHolderForAdapterPosition(2)!!.itemView)
        // Item 2 costs more than the 0.50 balance, so the button switches to the quick-earn label
        // instead of withdrawing.
        assertEquals("快速赚钱", view(R.id.btn_withdraw).text.toString())
        tap(view(R.id.btn_withdraw))
        waitFor { latestDialogText().contains("+0.30") }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.red_result_take)!!)
        // The overlay shows the envelope over the balance it was added to, the server having credited it.
        assertEquals("+0.30", view(R.id.tv_add_money).text.toString())
        assertEquals("0.50", view(R.id.tv_total_money).text.toString())
        assertTrue(view(R.id.tv_add_money).isShown)
        // The backend credits the envelope, 0.50 + 0.30 = 0.8, while the overlay still shows the
        // balance before the credit.
        assertEquals(0.8, server.feed.userMoney, 1e-9)
    }

    @Test
    fun joiningTheGroupFromTheRedEnvelopeOpensTheLaunchersChatGroup() {
        val main = openWithdraw()
        tap(items().findViewHolderForAdapterPosition(2)!!.itemView)
        tap(view(R.id.btn_withdraw))
        waitFor { latestDialogText().contains("+0.30") }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.red_result_group)!!)
        // The chat group is opened with an "arguments" bundle carrying the group's type and name.
        val group = shadowOf(main).nextStartedActivity!!.getBundleExtra("arguments")!!
        assertEquals(1, group.getInt("chat_group_type"))
        assertEquals("红包群", group.getString("chat_group_name"))
    }

    @Test
    fun aQuickEarnTheServerRefusesShowsItsReasonAndNoEnvelope() {
        openWithdraw()
        // quickEarnLeft is set only after the page has loaded, so only the quick-earn request is
        // refused.
        server.feed.quickEarnLeft = 0
        tap(items().findViewHolderForAdapterPosition(2)!!.itemView)
        tap(view(R.id.btn_withdraw))
        waitFor { ShadowToast.getTextOfLatestToast() == "今日红包已发放完" }
        // The latest dialog has no envelope amount view, so no envelope was shown.
        assertNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.red_result_money))
    }

    @Test
    fun theRuleLinkOpensTheWebPage() {
        val main = openWithdraw()
        tap(view(R.id.tv_rule))
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        // The rule page's address is the server's base url plus "withdraw/rule", passed under the
        // "Url" extra.
        assertEquals(server.url + "withdraw/rule", started.getStringExtra("Url"))
    }
}
