/*
 * Hides the loading indicator and toasts the fragment's recognition failure message.
 */
package com.common.scan.ui.fragment

import unnamed.ToastUtil

internal fun showRecognizeFailure(fragment: CommonScanFragment) {
    fragment.mViewModel.loadingShow().value = false
    ToastUtil.show(fragment.context, fragment.recognizeFailMessage)
}
