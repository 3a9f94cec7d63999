/*
 * A fragment with a scan icon that opens CommonScanFragment, set up with a single scan type,
 * inside a BaseReplaceFragmentActivity; it also does this once by itself when first created.
 */
package com.garrilix.ddhl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.common.scan.bean.ToolScanMainModel.Result.Type
import com.common.scan.ui.fragment.CommonScanFragment
import com.garrilix.ddhl.databinding.FragmentToolSameBinding
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/** The launcher's scan tab: opens the camera scan page when first shown, and again on its scan icon. */
class ToolSameFragment : Fragment() {
    /**
     * The same 601 is also passed to newInstance in openScan.
     */
    private val scanTypes = Type(
        listOf(
            Type.MyList(601, "商品", null, "拍摄商品，识别同款", null, 1)
        )
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentToolSameBinding.inflate(inflater, container, false)
        binding.ivScan.setOnClickListener { openScan() }
        // Only on a fresh start: when the fragment is recreated from saved state the scan page is
        // not opened again.
        if (savedInstanceState == null) openScan()
        return binding.root
    }

    private fun openScan() {
        BaseReplaceFragmentActivity.start(CommonScanFragment.newInstance(601, scanTypes), activity)
    }
}
