/*
 * Shows a toast from the app context, so callers need no activity. Null or empty text shows
 * nothing, and long picks LENGTH_LONG.
 */
package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.AppConfig

object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun showToast(text: String?, long: Boolean = false) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(AppConfig.appContext, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
