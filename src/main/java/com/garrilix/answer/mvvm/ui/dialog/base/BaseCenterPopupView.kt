package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context

import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.core.CenterPopupView

/**
 * Clears the dialog flag before the popup is built and sets it again only after dismissal
 * completes.
 */
open class BaseCenterPopupView(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        AppConfig.instance.setDialogShowing(false)
        super.onCreate()
    }

    override fun onDismiss() {
        super.onDismiss()
        AppConfig.instance.setDialogShowing(true)
    }
}
