/*
 * A plain mutable holder. Every field starts empty, zero, false or null, and callers fill in what
 * applies; nothing here checks that the fields agree with one another.
 */
package com.common.withdraw.tixian

/** One withdraw as it is submitted: the item's ids and checks, and once done the result's money and tips. */
class WithdrawInfoBean {
    var withdraw_id: String = ""
    var captcha_id: String = ""
    var type: String = ""
    var verify_mode: String = ""
    var is_verify_captcha: Boolean = false
    var is_verify_phone: Boolean = false
    var money: Float = 0f
    var bind_zfb: Boolean = false
    var bind_wx: Boolean = false
    var txType: Int = 0
    var isBig: Boolean = false
    var bigVerifyContent: String = ""
    var is_last_tx: Boolean = false
    var tips: String? = null
    var big_success_btn: String? = null
}
