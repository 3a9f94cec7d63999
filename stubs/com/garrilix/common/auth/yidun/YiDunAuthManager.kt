// Stand-in for the YiDun one-tap phone verification SDK: answers a phone token and its access code at once.
package com.garrilix.common.auth.yidun

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * The token is "phone:" + millis and the access code hex(token.hashCode()), for the backend to
 * check. One-tap always works here, so initAuth never needs its message-auth fallback.
 */
class YiDunAuthManager private constructor() {

    fun initAuth(activity: Activity, onMessageAuth: () -> Unit) {}

    fun getPhoneToken(callback: (String, String) -> Unit) {
        val token = "phone:" + System.currentTimeMillis()
        Handler(Looper.getMainLooper()).post { callback(token, Integer.toHexString(token.hashCode())) }
    }

    companion object {
        private val instance = YiDunAuthManager()

        fun getInstance(): YiDunAuthManager = instance
    }
}
