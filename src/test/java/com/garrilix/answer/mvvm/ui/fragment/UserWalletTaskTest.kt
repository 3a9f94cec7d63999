/*
 * Tests the withdraw-task dialog reached from the wallet's first level task. openTasks taps that
 * row, confirms the status dialog, waits for the task list and returns the shown task dialog. Its
 * texts skips views that are not VISIBLE, so row lists hold only what a user sees. One test
 * withdraws the ready task and checks the server's level status and money. The other checks that
 * both the task's go-answer button and the dialog's own button close the dialog and start the
 * answer activity.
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
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class UserWalletTaskTest {
    private val server = BackendServer.startLocal()

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ofMillis(100), done = done)

    private fun texts(view: View): List<String> = when {
        // A view that is not VISIBLE is skipped together with all its children, even if they are
        // visible themselves.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownDialog(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it.window!!.decorView).any { t -> t.contains(text) } }

    /** The wallet as the home opens it; its first level task (待提现) asks for tasks, whose 做任务 opens them. */
    private fun openWallet(): FragmentActivity {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BaseReplaceFragmentActivity.start(UserWalletFragment(), home)
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun openTasks(wallet: FragmentActivity): Dialog {
        waitFor { wallet.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0) != null }
        wallet.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.txTargetTv)!!.performClick()
        // A second of clock lets the status dialog appear, which the !! on the next line requires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val status = shownDialog("请先完成任务")!!
        status.findViewById<View>(R.id.submitBtnTv)!!.performClick()
        // Row 1 being bound means both rows of the two-row list are laid out.
        waitFor { shownDialog("提现任务")?.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(1) != null }
        // The clock moves another second before the caller's first tap on the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return shownDialog("提现任务")!!
    }

    private fun task(dialog: Dialog, row: Int) =
        dialog.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(row)!!.itemView

    @Test
    fun tasksListTheLevelRulesAndOneReadyIsWithdrawnThroughTheWallet() {
        val dialog = openTasks(openWallet())
        // Row 0 still needs levels and offers 去闯关, while row 1 is ready to withdraw.
        assertEquals(listOf("0.5元", "去闯关"), texts(task(dialog, 0)))
        assertEquals(listOf("0.5元", "立即提现"), texts(task(dialog, 1)))
        // The failed level rule (status 4) is not sent: no blank row.
        assertEquals(2, dialog.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)

        // The ready task's withdraw closes the dialog at once and then completes on the server,
        // which sets level 1's status to 3.
        task(dialog, 1).findViewById<View>(R.id.btn_withdraw)!!.performClick()
        assertFalse(dialog.isShowing)
        waitFor { server.wallet.level[1].status == 3 }
        assertEquals(2.5, server.wallet.money, 1e-9)
    }

    @Test
    fun goAnswerFromATaskOrTheDialogButtonOpensTheAnswerScreen() {
        val wallet = openWallet()
        val dialog = openTasks(wallet)
        task(dialog, 0).findViewById<View>(R.id.btn_withdraw)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(wallet).nextStartedActivity.component!!.className)

        // Runs the whole open path again on the same wallet. The earlier intent was already taken
        // from the queue, so the next assertion sees only the new one.
        val again = openTasks(wallet)
        again.findViewById<View>(R.id.goTv)!!.performClick()
        assertFalse(again.isShowing)
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(wallet).nextStartedActivity.component!!.className)
    }
}
