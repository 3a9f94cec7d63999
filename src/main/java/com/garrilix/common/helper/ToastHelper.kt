// placeholder: ToastHelper (owned by #8)
package com.garrilix.common.helper

import unnamed.ToastUtil

object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun showToast(msg: String?, long: Boolean = false) = ToastUtil.show(msg)
}
