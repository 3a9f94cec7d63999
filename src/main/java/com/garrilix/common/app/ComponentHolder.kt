/*
 * Returns the AppConfig instance typed as a plain Application, so it needs AppConfig.onCreate to
 * have run first.
 */
package com.garrilix.common.app

import android.app.Application

object ComponentHolder {
    val app: Application
        get() = AppConfig.instance
}
