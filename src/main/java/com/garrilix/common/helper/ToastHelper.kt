package com.garrilix.common.helper

import unnamed.ToastUtil

object ToastHelper {
    @JvmStatic
    fun showToast(text: String?) = ToastUtil.show(text)
}
