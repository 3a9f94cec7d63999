/*
 * Wallet state: money, the bind_wx flag, status, a text, the rule url, the captcha flag and its
 * text, and two withdraw groups as UserWalletItemBean. bind_wx and the captcha pair have setters,
 * so they can be changed on the held object; the rest are read only. Unset primitives read 0 or
 * false, and unset objects read null.
 */
package com.garrilix.common.bean.tx;

public class UserWalletBean {
    private double money;
    private boolean bind_wx;
    private int status;
    private String zysm;
    private String withdraw_rule_url;
    private boolean captcha_verify_out;
    private String captcha_verify_out_text;
    private UserWalletItemBean normal_withdraw;
    private UserWalletItemBean level_withdraw;

    public double getMoney() { return money; }
    public boolean isBind_wx() { return bind_wx; }
    public void setBind_wx(boolean bind_wx) { this.bind_wx = bind_wx; }
    public int getStatus() { return status; }
    public String getZysm() { return zysm; }
    public String getWithdraw_rule_url() { return withdraw_rule_url; }
    public boolean isCaptcha_verify_out() { return captcha_verify_out; }
    public void setCaptcha_verify_out(boolean captcha_verify_out) { this.captcha_verify_out = captcha_verify_out; }
    public String getCaptcha_verify_out_text() { return captcha_verify_out_text; }
    public void setCaptcha_verify_out_text(String text) { this.captcha_verify_out_text = text; }
    public UserWalletItemBean getNormal_withdraw() { return normal_withdraw; }
    public UserWalletItemBean getLevel_withdraw() { return level_withdraw; }
}
