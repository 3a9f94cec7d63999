// Stand-in for the WeChat open SDK's sign-in (SendAuth and its WXEntryActivity reply): answers with an auth code at once.
package com.garrilix.common.utils.wx

import android.app.Activity
import android.os.Handler
import android.os.Looper

/** The auth code is "wx:" + millis, for the backend to check. */
object WxAuthHelper {

    /**
     * The code always arrives with no user step, unlike WeChat sign-in, where the user must
     * confirm in the WeChat app and may deny.
     */
    fun sendAuth(activity: Activity, onCode: (String) -> Unit) {
        Handler(Looper.getMainLooper()).post { onCode("wx:" + System.currentTimeMillis()) }
    }
}
