package com.garrilix.common.bean.tx;

/** code is 0 for an accepted withdraw, otherwise the refusal's code with msg its text. */
public class UserWithdrawResultBean {
    private int code;
    private String msg;
    private String prepay;
    private int risk;
    private String risk_tips;
    private int contact_tips;
    private double money;
    private String tips;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public String getPrepay() { return prepay; }
    public int getRisk() { return risk; }
    public String getRisk_tips() { return risk_tips; }
    public int getContact_tips() { return contact_tips; }
    public double getMoney() { return money; }
    public String getTips() { return tips; }
}
