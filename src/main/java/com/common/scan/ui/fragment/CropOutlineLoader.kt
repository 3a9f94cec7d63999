package com.common.scan.ui.fragment

import android.graphics.BitmapFactory
import com.common.scan.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载切图的边框
 */
suspend fun CommonScanFragment.loadCropOutline(){
    // Decoding runs on the caller's dispatcher, so call this off the main thread.
    val bitmap = BitmapFactory.decodeResource(mActivity.resources, R.mipmap.icon_tool_crop_outline)
    // Only touch the view on the main thread
    withContext(Dispatchers.Main) {
        getScanOverlayView().setCropOutlineBitmap(bitmap)
    }
}
