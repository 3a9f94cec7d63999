/*
 * Robolectric tests for the withdraw dialogs shown through XPopup over a bare FragmentActivity.
 * show() and click() idle the main looper after each step, since XPopup shows and dismisses
 * through posted work, and assert the popup is attached before a click and gone after it. Each
 * dialog reports its outcome as an Int to a callback, and results records those values in order so
 * one assertion checks a whole sequence.
 */
package com.common.withdraw.dialog

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.common.withdraw.R
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogsTest {
    /**
     * A fresh activity for each test, since JUnit makes a new instance per test.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val results = ArrayList<Int>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(popup: BasePopupView): BasePopupView {
        // XPopup queues the show, so the popup is only attached after idle().
        XPopup.Builder(activity).asCustom(popup).show()
        idle()
        assertTrue(popup.isShow && popup.isAttachedToWindow)
        return popup
    }

    private fun click(popup: BasePopupView, id: Int) {
        popup.findViewById<TextView>(id)!!.performClick()
        idle()
        // Every button tried here must dismiss its dialog as well as call back.
        assertFalse(popup.isShow || popup.isAttachedToWindow)
    }

    private fun text(popup: BasePopupView, id: Int) = popup.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun centerPopupSubclassShowsOverTheActivityAndItsButtonCallsBackAndDismisses() {
        // A dialog built with amount 1.0 whose lt_tx button must report 2.
        val popup = show(WithdrawSelectPayTypeDialog(activity, 1.0) { results.add(it) })
        click(popup, com.garrilix.answer.R.id.lt_tx)
        assertEquals(listOf(2), results)
    }

    @Test
    fun tipDialogTellsBalanceOrCountAndCallsBackZeroOnConfirmAndOnClose() {
        // Kind 0 is the balance case and kind 1 the count case, each told apart by its title text.
        val balance = show(WithdrawTipDialog(activity, 0) { results.add(it) })
        assertEquals("账户红包余额不足", text(balance, R.id.title_tv))
        click(balance, R.id.confirm_tv)

        val count = show(WithdrawTipDialog(activity, 1) { results.add(it) })
        assertEquals("可提现次数不足", text(count, R.id.title_tv))
        click(count, R.id.close_iv)
        // Confirm on one dialog and close on the other both report 0.
        assertEquals(listOf(0, 0), results)
    }

    @Test
    fun successDialogShowsMoneyAndPayTypeIconAndCallsBackOneOnCodeAndZeroOnClose() {
        // Pay type 2 with 0.3 shows "+0.3" and the zfb icon as the start drawable of code_tv;
        // tapping the code image reports 1.
        val zfb = show(WithdrawSuccessNewDialog(activity, 2, 0.3f, "看视频再提", "微信到账") { results.add(it) })
        assertEquals("+0.3", text(zfb, R.id.money_tv))
        val icon = zfb.findViewById<TextView>(R.id.code_tv)!!.compoundDrawablesRelative[0]
        assertEquals(R.mipmap.icon_success_zfb, shadowOf(icon).createdFromResId)
        click(zfb, R.id.code_iv)

        // Pay type 1 with null texts still shows, uses the wx icon, and close reports 0.
        val wx = show(WithdrawSuccessNewDialog(activity, 1, 1f, null, null) { results.add(it) })
        assertEquals(R.mipmap.icon_success_wx, shadowOf(wx.findViewById<TextView>(R.id.code_tv)!!.compoundDrawablesRelative[0]).createdFromResId)
        click(wx, R.id.close_iv)
        assertEquals(listOf(1, 0), results)
    }
}
