/*
 * Carries one withdraw option of the user's wallet: its id, amount, the checks it needs and its
 * status. Only select, is_verify_captcha, is_verify_phone and withdraw_status have setters, so
 * only these can change after the object is built. The other fields keep whatever values the
 * object was filled with.
 */
package com.garrilix.common.bean.tx;

public class UserWalletRuleListBean {
    private String withdraw_id;
    private double money;
    private boolean select;
    private boolean is_big;
    private boolean is_verify_captcha;
    /**
     * An int, unlike the boolean is_verify_captcha, so callers compare it with a number rather
     * than test it as a flag.
     */
    private int is_verify_phone;
    private String captcha_id;
    private String verify_mode;
    private int withdraw_status;
    private int level;
    private int user_level;
    private String describe;
    private String withdraw_error_msg;

    public String getWithdraw_id() { return withdraw_id; }
    public double getMoney() { return money; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public boolean isIs_big() { return is_big; }
    public boolean isIs_verify_captcha() { return is_verify_captcha; }
    public void setIs_verify_captcha(boolean is_verify_captcha) { this.is_verify_captcha = is_verify_captcha; }
    public int getIs_verify_phone() { return is_verify_phone; }
    public void setIs_verify_phone(int is_verify_phone) { this.is_verify_phone = is_verify_phone; }
    public String getCaptcha_id() { return captcha_id; }
    public String getVerify_mode() { return verify_mode; }
    public int getWithdraw_status() { return withdraw_status; }
    public void setWithdraw_status(int withdraw_status) { this.withdraw_status = withdraw_status; }
    public int getLevel() { return level; }
    public int getUser_level() { return user_level; }
    public String getDescribe() { return describe; }
    public String getWithdraw_error_msg() { return withdraw_error_msg; }
}
