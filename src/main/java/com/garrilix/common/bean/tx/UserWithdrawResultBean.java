/*
 * Read-only holder that ApiClient.walletWithdraw and extraWithdraw hand to their callbacks. Gson
 * fills the private fields by reflection, so the field names must match the reply's keys.
 */
package com.garrilix.common.bean.tx;

import com.garrilix.common.bean.qcjb.WithdrawResultBean;

/**
 * code is 0 for an accepted withdraw, otherwise the refusal's code with msg its text. A done
 * withdraw may bring a new withdraw task (tips) or its result to show (withdraw_result).
 */
public class UserWithdrawResultBean {
    private int code;
    private String msg;
    private String prepay;
    private int risk;
    private String risk_tips;
    private int contact_tips;
    private double money;
    private String tips;
    /**
     * Typed with the nested Result of the qcjb WithdrawResultBean, the same class
     * ApiClient.answerWinWithdraw passes to its callback.
     */
    private WithdrawResultBean.Result withdraw_result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public String getPrepay() { return prepay; }
    public int getRisk() { return risk; }
    public String getRisk_tips() { return risk_tips; }
    public int getContact_tips() { return contact_tips; }
    public double getMoney() { return money; }
    public String getTips() { return tips; }
    public WithdrawResultBean.Result getWithdraw_result() { return withdraw_result; }
}
