// placeholder: ToastHelper (owned by #8)
package com.garrilix.common.helper

import unnamed.ToastUtil

object ToastHelper {
    fun showToast(text: String?) = ToastUtil.show(text)
}
