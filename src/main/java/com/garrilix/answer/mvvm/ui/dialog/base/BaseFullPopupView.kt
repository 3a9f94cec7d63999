package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context

import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * Same flag handling as the centre popup: set before create and cleared after dismiss.
 */
open class BaseFullPopupView(context: Context) : FullScreenPopupView(context) {

    override fun onCreate() {
        AppConfig.instance.setDialogShowing(true)
        super.onCreate()
    }

    override fun onDismiss() {
        super.onDismiss()
        AppConfig.instance.setDialogShowing(false)
    }
}
