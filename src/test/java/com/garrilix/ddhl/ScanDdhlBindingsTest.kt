/*
 * Checks that DataBindingUtil returns the generated Impl classes for a ddhl layout and a
 * scan-module layout, and that each binding holds its views by id.
 */
package com.garrilix.ddhl

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.common.scan.databinding.DialogPermssionHintBindingImpl
import com.garrilix.ddhl.databinding.FragmentToolSameBinding
import com.garrilix.ddhl.databinding.FragmentToolSameBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** DataBindingUtil finds the ddhl mapper through the app's mapper, and the scan mapper through ddhl's dependencies. */
@RunWith(RobolectricTestRunner::class)
class ScanDdhlBindingsTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun inflatesTheDdhlAndScanBindingsWithTheirViews() {
        // Inflated with no parent and not attached, so the binding's root stands alone.
        val same = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_tool_same, null, false)
        // Comparing the exact class shows the generated mapper was used, not a fallback.
        assertEquals(FragmentToolSameBindingImpl::class.java, same.javaClass)
        assertEquals(R.id.iv_scan, (same as FragmentToolSameBinding).ivScan.id)

        val hint = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, com.common.scan.R.layout.dialog_permssion_hint, null, false
        )
        assertEquals(DialogPermssionHintBindingImpl::class.java, hint.javaClass)
        // The scan layout's button must exist in the inflated tree.
        assertTrue(hint.root.findViewById<android.view.View>(com.common.scan.R.id.tvOpen) != null)
    }
}
