/*
 * result is nullable, so an absent answer is neither true nor false.
 */
package com.garrilix.common.bean

/** The backend's answer to a captcha token. */
class YiDunVerifyBean {
    var result: Boolean? = null
}
