/*
 * Read by WithdrawExtraViewModel, which copies remainNum into its own live data. Every field is
 * nullable; money is a Float, while type and verifyMode arrive as text.
 */
package com.garrilix.common.bean.tx

/** The extra withdraw: its videos (needed, watched), withdraws left, and the withdraw it unlocks. */
class EwjlBean {
    var needNum: Int? = null
    var finishNum: Int? = null
    var remainNum: Int? = null
    var withdrawId: String? = null
    var captchaId: String? = null
    var type: String? = null
    var verifyMode: String? = null
    var isVerifyCaptcha: Boolean? = null
    var isVerifyPhone: Boolean? = null
    var money: Float? = null
    var bind_zfb: Boolean? = null
    var bind_wx: Boolean? = null
}
