// placeholder: ToastHelper (owned by #8)
package com.garrilix.common.helper

import unnamed.ToastUtil

object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun showToast(text: String?, long: Boolean = false) = ToastUtil.show(text)
}
