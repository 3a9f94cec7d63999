/*
 * Shows a "拍摄失败" toast through a coroutine launched on the activity's lifecycle scope.
 */
package com.common.scan.ui.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.ToastUtil

fun CommonScanFragment.showPictureFailed() {
    mActivity.lifecycleScope.launch {
        ToastUtil.show(
            context, "拍摄失败"
        )
    }
}
