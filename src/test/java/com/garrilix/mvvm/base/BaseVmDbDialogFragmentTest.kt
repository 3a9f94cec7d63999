/*
 * Checks BaseVmDbDialogFragment's lifecycle with a minimal subclass: PlainDialog records the order
 * of its three hooks, and DismissRecorder collects DismissEvents from the default EventBus.
 * Showing must run initView, createObserver and initData in that order. dismissWithResult must
 * post one event carrying the show tag and the result, and leave the fragment removed with its
 * view gone.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.example.library_mvvm.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DismissEvent

class PlainDialog : BaseVmDbDialogFragment<BaseViewModel, ViewDataBinding>() {
    val steps = mutableListOf<String>()
    /**
     * Reuses the library's activity layout, since only the lifecycle is under test.
     */
    override fun layoutId() = R.layout.activity_replace_fragment
    override fun initView(savedInstanceState: Bundle?) { steps += "initView" }
    override fun createObserver() { steps += "createObserver" }
    override fun initData() { steps += "initData" }
}

class DismissRecorder {
    val events = mutableListOf<DismissEvent>()
    @Subscribe
    fun onDismiss(event: DismissEvent) { events += event }
}

@RunWith(RobolectricTestRunner::class)
class BaseVmDbDialogFragmentTest {
    @Test
    fun showsAndPostsItsTagAndResultOnDismiss() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PlainDialog()
        // The tag given here is the one the dismiss event must carry.
        dialog.show(activity.supportFragmentManager, "lottery")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog!!.isShowing)
        assertTrue(dialog.isViewCreated())
        assertEquals(listOf("initView", "createObserver", "initData"), dialog.steps)

        val recorder = DismissRecorder()
        EventBus.getDefault().register(recorder)
        try {
            dialog.dismissWithResult("won")
            // Runs the dismiss transaction and event posting while the recorder is still
            // registered.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // Unregistering in finally keeps the recorder off the shared bus even if dismissing
            // throws.
            EventBus.getDefault().unregister(recorder)
        }
        assertEquals("lottery", recorder.events.single().tag)
        assertEquals("won", recorder.events.single().result)
        assertFalse(dialog.isAdded)
        assertFalse(dialog.isViewCreated())
    }
}
