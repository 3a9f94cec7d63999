package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context

import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.core.CenterPopupView

/**
 * Sets the dialog flag before the popup is built and clears it again only after dismissal
 * completes.
 */
open class BaseCenterPopupView(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        AppConfig.instance.setDialogShowing(true)
        super.onCreate()
    }

    override fun onDismiss() {
        super.onDismiss()
        AppConfig.instance.setDialogShowing(false)
    }
}
