// Stand-in for the Alipay auth SDK: answers the auth string the backend gave with an auth code derived from it.
package com.garrilix.common.utils.ali

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * The auth code is "ali:" + hex(authStr.hashCode()); an empty auth string fails.
 */
object AliAuthHelper {

    /**
     * This never waits for the user, unlike Alipay auth, which asks the user to consent and can be
     * cancelled.
     */
    fun startAuth(activity: Activity, authStr: String, onSuccess: (String) -> Unit, onFail: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (authStr.isEmpty()) onFail() else onSuccess("ali:" + Integer.toHexString(authStr.hashCode()))
        }
    }
}
