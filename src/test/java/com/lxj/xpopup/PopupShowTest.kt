package com.lxj.xpopup

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.lxj.xpopup.core.CenterPopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupShowTest {

    private class ButtonPopup(context: Context, private val text: MutableLiveData<String>, val onTap: () -> Unit) :
        CenterPopupView(context) {
        lateinit var button: Button

        override fun onCreate() {
            super.onCreate()
            button = Button(context)
            popupContentView.addView(button)
            text.observe(this) { button.text = it }
            button.setOnClickListener {
                onTap()
                dismiss()
            }
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun customPopupShowsOverTheActivityObservesWhileShownAndGoesOnDismiss() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val text = MutableLiveData("first")
        var taps = 0
        val popup = ButtonPopup(activity, text) { taps++ }
        XPopup.Builder(activity).asCustom(popup).show()
        idle()

        assertTrue(popup.isShow && popup.isAttachedToWindow && popup.dialog!!.isShowing)
        assertEquals(Lifecycle.State.RESUMED, popup.lifecycle.currentState)
        assertEquals("first", popup.button.text.toString())

        popup.button.performClick()
        idle()
        assertEquals(1, taps)
        assertFalse(popup.isShow || popup.isAttachedToWindow || popup.dialog!!.isShowing)
        text.value = "second"
        assertEquals("first", popup.button.text.toString())
    }

    @Test
    fun confirmPopupCallsItsConfirmListenerAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var confirmed = 0
        val popup = XPopup.Builder(activity).asConfirm("title", "", "", "", { confirmed++ }, null, true, 0)
        popup.show()
        idle()

        val found = ArrayList<View>()
        popup.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        idle()
        assertEquals(1, confirmed)
        assertFalse(popup.isShow || popup.isAttachedToWindow)
    }
}
