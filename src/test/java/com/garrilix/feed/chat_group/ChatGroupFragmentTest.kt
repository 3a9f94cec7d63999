/*
 * Tests the chat group page opened from the launcher's third tab, with a local backend supplying
 * the group, its messages, red envelopes and balance. openChat builds the started page while
 * holding the server state's lock, and chat, list and texts read the fragment and its adapter
 * items back for checks on order. The tests cover the initial and random messages, opening an
 * envelope through its result page, sending a message, reopening the input, and replies with no
 * list or an unknown message type fed straight into the view model's LiveData. They also cover the
 * withdraw dialog's effect on the balance, a missing launch flag and page recreation.
 */
package com.garrilix.feed.chat_group

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.feed
import com.garrilix.answer.MainActivity
import com.garrilix.common.bean.chat_group.ChatGroupMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupPageBean
import com.garrilix.common.bean.chat_group.ChatGroupRandomMessageBean
import com.garrilix.common.network.ApiResponse
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.bean.MessageLeftRedEnvelopeBean
import com.garrilix.feed.chat_group.bean.MessageLeftTextBean
import com.garrilix.feed.chat_group.bean.MessageRightTextBean
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment
import com.garrilix.feed.ui.fragment.FeedWithdrawFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.drakeet.multitype.MultiTypeAdapter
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
import java.time.Duration
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class ChatGroupFragmentTest {
    private val server = BackendServer.startLocal()

    @After
    fun stop() = server.stop()

    /** Runs the main looper, its clock moving on, until [done] holds (the HTTP calls run off it). */
    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ofMillis(50), done = done)

    /**
     * Taps the launcher's chat tab and opens the page it starts. The server answers once the page
     * is on screen, as over a real network: Robolectric runs the looper between the page's
     * lifecycle steps, and a reply handled before the page shows would find it not yet visible.
     */
    private fun openChat(): ActivityController<BaseReplaceFragmentActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.findViewById<LinearLayout>(com.garrilix.answer.R.id.tab_bar)!!
        // Child 2 is the chat tab. Its tap starts a separate page, so the intent is taken from the
        // launcher's queue.
        bar.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(main).nextStartedActivity
        // The lock is released as soon as setup returns, which lets waiting replies through.
        return synchronized(server.state) { Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup() }
    }

    /**
     * Returns the first ChatGroupFragment on the page. The cast fails for any activity other than
     * BaseReplaceFragmentActivity.
     */
    private fun Activity.chat() = (this as BaseReplaceFragmentActivity).supportFragmentManager.fragments.first { it is ChatGroupFragment } as ChatGroupFragment

    private fun Activity.list() = findViewById<RecyclerView>(R.id.message_list)!!

    /**
     * Text messages map to their text and envelopes to 红包 plus their id. Anything else maps to its
     * class name, so unexpected items show up in a failed assertion.
     */
    private fun Activity.texts() = (list().adapter as MultiTypeAdapter).items.map {
        when (it) {
            is MessageLeftTextBean -> it.msg
            is MessageRightTextBean -> it.msg
            is MessageLeftRedEnvelopeBean -> "红包${it.hongbao_id}"
            else -> it?.javaClass?.simpleName
        }
    }

    @Test
    fun chatTabOpensTheGroupWithTheServersMessagesAndRandomOnesKeepComing() {
        val activity = openChat().get()
        waitFor { activity.texts().contains("欢迎来到1号群") }
        assertEquals("红包群(268)", activity.findViewById<TextView>(R.id.group_title)!!.text.toString())
        // Exactly the server's three initial items, in order, before any random message has
        // arrived.
        assertEquals(listOf("欢迎来到1号群", "大家好", "红包hb1"), activity.texts())
        waitFor { activity.texts().contains("随机消息2") }
        // Random messages are added in the order they arrive.
        assertTrue(activity.texts().indexOf("随机消息1") < activity.texts().indexOf("随机消息2"))
    }

    @Test
    fun tappingAnEnvelopeShowsTheCreditedAmountOnTheResultPageThenTheArrivedDialogAndTheMoneyRises() {
        val activity = openChat().get()
        waitFor { activity.texts().contains("红包hb1") }
        val money = activity.findViewById<TextView>(R.id.money_root)!!
        // The starting balance is 0.50. After the envelope it must read 0.50 plus the server's
        // amount to two decimals; for example, an amount of 0.25 gives 零钱 0.75.
        assertEquals("零钱 0.50", money.text.toString())
        val amount = server.feed.reds["hb1"]!!
        // Position 2 is envelope hb1 from the initial list.
        activity.list().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        var started: Intent? = null
        // started keeps the first intent found, because nextStartedActivity removes each intent
        // from the queue.
        waitFor { started = started ?: shadowOf(activity).nextStartedActivity; started != null }

        val result = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, started).setup().get()
        assertEquals(String.format("%.2f", amount), result.findViewById<TextView>(R.id.result_money)!!.text.toString())
        result.findViewById<TextView>(R.id.result_take)!!.performClick()
        assertTrue(result.isFinishing)
        // Robolectric does not pass results between activities itself, so the result page's intent
        // is handed back to the chat page by hand.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(result).resultIntent)

        waitFor { money.text.toString() == "零钱 " + String.format("%.2f", 0.5 + amount) }
        val arrived = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.arrived_money)!!
        assertEquals("+" + String.format("%.2f", amount), arrived.text.toString())
        // The envelope row's first child now shows the claimed state.
        assertTrue(activity.list().findViewHolderForAdapterPosition(2)!!.itemView.let { (it as android.view.ViewGroup).getChildAt(0) as TextView }.text.contains("已领取"))
    }

    @Test
    fun typingAndSendingShowsTheUsersMessageAndTheReply() {
        val activity = openChat().get()
        waitFor { activity.texts().isNotEmpty() }
        (activity.findViewById<TextView>(R.id.input)!!.parent as android.view.View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.chat_input_edit)!!.setText("大家好呀")
        dialog.findViewById<TextView>(R.id.chat_input_send)!!.performClick()
        waitFor { activity.texts().contains("收到：大家好呀") }
        val texts = activity.texts()
        // The user's message must come before the reply.
        assertTrue(texts.indexOf("大家好呀") in 0 until texts.indexOf("收到：大家好呀"))
    }

    @Test
    fun theInputOpensAgainAfterItWasClosed() {
        val activity = openChat().get()
        waitFor { activity.texts().isNotEmpty() }
        val bar = activity.findViewById<TextView>(R.id.input)!!.parent as android.view.View
        bar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = ShadowDialog.getLatestDialog()
        // cancel hides the dialog. The second tap must show that same instance again.
        input.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(input.isShowing)
        bar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(input.isShowing)
    }

    @Test
    fun repliesWithNoListOrAnUnknownMessageTypeLeaveTheEnvelopeUnopenedAndTheListWhole() {
        val activity = openChat().get()
        waitFor { activity.texts().contains("红包hb1") }
        // Values are set on the view model directly, bypassing the server, to feed replies the
        // server never sends.
        val model = activity.chat().mViewModel
        val red = { (activity.list().adapter as MultiTypeAdapter).items.filterIsInstance<MessageLeftRedEnvelopeBean>().single() }
        // An empty message-back reply and a page reply of action type 2 without a list must leave
        // the envelope's hb_status at 1.
        model.messageBackLiveData.value = ChatGroupRandomMessageBean()
        model.pageLiveData.value = ApiResponse.success(ChatGroupPageBean().apply { pageActionType = 2 })
        assertEquals(1, red().hb_status)
        // Type 5 is not a handled type, so nothing is added and the three items stay as they were.
        model.randomLiveData.value = ChatGroupRandomMessageBean().apply { list = listOf(ChatGroupMessageBean().apply { type = 5 }) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("欢迎来到1号群", "大家好", "红包hb1"), activity.texts())
    }

    @Test
    fun theMoneyAreaOpensTheFeedWithdrawDialogWithTheSameBalanceAndItsCloseRefreshesTheMoney() {
        val activity = openChat().get()
        waitFor { activity.texts().isNotEmpty() }
        val money = activity.findViewById<TextView>(R.id.money_root)!!
        money.performClick()
        // getInstance returns the fragment the money tap showed. Its static instance is cleared by
        // reflection at the end, so later tests do not see it.
        val dialog = FeedWithdrawFragment.getInstance()
        waitFor { dialog.isAdded && dialog.view?.findViewById<TextView>(R.id.tv_money)?.text?.toString() == "0.50" }
        // Withdraws 0.3 in the dialog, confirms the payment, then closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        dialog.requireView().findViewById<TextView>(R.id.btn_withdraw)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(com.garrilix.answer.R.id.tv_confirm) != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.garrilix.answer.R.id.tv_confirm)!!.performClick()
        dialog.requireView().findViewById<TextView>(R.id.tv_close)!!.performClick()
        // Withdrawing 0.3 from 0.50 leaves 0.20, which the money area shows after the dialog
        // closes and the balance is refreshed.
        waitFor { !dialog.isAdded && money.text.toString() == "零钱 0.20" }
        FeedWithdrawFragment::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun openingWithoutTheLegalJumpFlagThrows() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only the group type argument is given, without the legal jump flag.
        BaseReplaceFragmentActivity.start(ChatGroupFragment().apply { arguments = bundleOf("chat_group_type" to 1) }, main)
        val intent = shadowOf(main).nextStartedActivity
        val error = runCatching { Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup() }
            .exceptionOrNull()
        // The cause chain is searched, because setup may wrap the fragment's exception.
        assertTrue(generateSequence(error) { it.cause }.any { it is IllegalAccessError })
    }

    @Test
    fun theGroupKeepsItsTypeAndNameWhenThePageIsRecreated() {
        val controller = openChat()
        waitFor { controller.get().texts().isNotEmpty() }
        // recreate returns a new activity, and its title must still show the same group name and
        // count.
        val recreated = controller.recreate().get()
        waitFor { recreated.texts().contains("欢迎来到1号群") }
        assertEquals("红包群(268)", recreated.findViewById<TextView>(R.id.group_title)!!.text.toString())
    }
}
