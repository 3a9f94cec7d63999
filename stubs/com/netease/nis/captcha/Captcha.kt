// Stand-in for the NetEase YiDun captcha SDK: passes the check at once with a validate token derived from the captcha id and the time.
package com.netease.nis.captcha

import android.os.Handler
import android.os.Looper

/**
 * The token is P + ":" + hex(P.hashCode()) with P = captchaId + ":" + millis, for the backend to check.
 */
class Captcha private constructor() {

    enum class CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private var configuration: CaptchaConfiguration? = null

    fun init(configuration: CaptchaConfiguration): Captcha {
        this.configuration = configuration
        return this
    }

    fun validate() {
        val configuration = configuration ?: return
        val listener = configuration.listener
        Handler(Looper.getMainLooper()).post {
            listener?.onReady()
            val captchaId = configuration.captchaId
            if (captchaId.isNullOrEmpty()) {
                listener?.onError(-1, "no captcha id")
                return@post
            }
            val payload = captchaId + ":" + System.currentTimeMillis()
            listener?.onValidate("true", payload + ":" + Integer.toHexString(payload.hashCode()), "")
            listener?.onClose(CloseType.VERIFY_SUCCESS_CLOSE)
        }
    }

    fun destroy() {
        configuration = null
    }

    companion object {
        private val instance = Captcha()

        @JvmStatic
        fun getInstance(): Captcha = instance
    }
}
