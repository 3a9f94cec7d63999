/*
 * Result carries a nullable flag and its text, both reassignable.
 */
package com.garrilix.common.bean.qcjb

class YiDunVerifyErrorBean {
    class Result {
        var captcha_verify_out: Boolean? = null
        var captcha_verify_out_text: String? = null
    }
}
