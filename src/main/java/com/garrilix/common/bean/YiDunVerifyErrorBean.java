/*
 * A read-only view of two fields; when absent, the flag defaults to false and the text to null.
 */
package com.garrilix.common.bean;

public class YiDunVerifyErrorBean {
    private boolean captcha_verify_out;
    private String captcha_verify_out_text;

    public boolean isCaptchaVerifyOut() { return captcha_verify_out; }
    public String getCaptchaVerifyOutText() { return captcha_verify_out_text; }
}
