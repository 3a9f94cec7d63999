/*
 * Checks that BaseReplaceFragmentActivity.start opens a host activity showing the given fragment.
 * A caller activity calls start, and Robolectric records the intent it sends. The test then builds
 * the host from that intent and reads the fragment placed in R.id.content.
 */
package com.garrilix.mvvm.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.example.library_mvvm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A fragment class of its own, so the test can tell by its type that the hosted fragment is this
 * one.
 */
class HostedFragment : Fragment()

@RunWith(RobolectricTestRunner::class)
class BaseReplaceFragmentActivityTest {
    @Test
    fun startHostsTheGivenFragmentWithItsArguments() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BaseReplaceFragmentActivity.start(HostedFragment().apply { arguments = bundleOf("id" to 7) }, caller)

        // nextStartedActivity only returns the intent the caller sent; Robolectric does not launch
        // it, so the next line builds the host by hand.
        val intent = shadowOf(caller).nextStartedActivity
        // setup() takes the host through create, start and resume, which is why the fragment is
        // expected to be resumed.
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val hosted = host.supportFragmentManager.findFragmentById(R.id.content)
        assertTrue(hosted is HostedFragment)
        // The value 7 was set before start, so reading it here shows the arguments reach the
        // hosted fragment.
        assertEquals(7, hosted!!.requireArguments().getInt("id"))
        assertTrue(hosted.isResumed)
    }
}
