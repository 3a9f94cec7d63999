/*
 * Read-only result of one answer: whether it was right, the user's lives as a LiveBean, and texts
 * for the withdraw rule, the random red and the opened level with its image. When unset, right
 * reads false and the rest read null.
 */
package com.garrilix.common.bean.ccy;

public class AnswerResultBean {
    private boolean right;
    private String withdraw_rule_msg;
    private LiveBean user_live;
    private String random_red_desc;
    private String open_level_title;
    private String open_level_img;

    public boolean isRight() {
        return right;
    }

    public String getWithdraw_rule_msg() {
        return withdraw_rule_msg;
    }

    public LiveBean getUser_live() {
        return user_live;
    }

    public String getRandom_red_desc() {
        return random_red_desc;
    }

    public String getOpen_level_title() {
        return open_level_title;
    }

    public String getOpen_level_img() {
        return open_level_img;
    }
}
