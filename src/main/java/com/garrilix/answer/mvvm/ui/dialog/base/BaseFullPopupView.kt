package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context

import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * Same flag handling as the centre popup: cleared before create and set after dismiss.
 */
open class BaseFullPopupView(context: Context) : FullScreenPopupView(context) {

    override fun onCreate() {
        AppConfig.instance.setDialogShowing(false)
        super.onCreate()
    }

    override fun onDismiss() {
        super.onDismiss()
        AppConfig.instance.setDialogShowing(true)
    }
}
