// Stand-in for the NetEase YiDun captcha SDK's configuration and its builder.
package com.netease.nis.captcha

import android.content.Context

class CaptchaConfiguration private constructor(val captchaId: String?, val listener: CaptchaListener?) {

    enum class ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    class Builder {
        private var captchaId: String? = null
        private var listener: CaptchaListener? = null

        fun captchaId(captchaId: String?): Builder = apply { this.captchaId = captchaId }

        fun size(size: String): Builder = this

        fun mode(mode: ModeType): Builder = this

        fun listener(listener: CaptchaListener?): Builder = apply { this.listener = listener }

        fun timeout(millis: Long): Builder = this

        fun debug(debug: Boolean): Builder = this

        fun build(context: Context?): CaptchaConfiguration = CaptchaConfiguration(captchaId, listener)
    }
}
