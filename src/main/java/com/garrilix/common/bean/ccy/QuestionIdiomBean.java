/*
 * Groups one question with the user's state: the grid and keys in QuestionsBean, lives in
 * LiveBean, the profile, challenge info, the red count, the withdrawal limit and a url. Lives, red
 * count and withdrawal limit also have setters, so those values can be changed on the held object.
 * The nested question, profile, challenge info and url are read only. Unset primitives read 0, and
 * unset objects read null.
 */
package com.garrilix.common.bean.ccy;

import com.garrilix.common.bean.UserProfileBean;

/** One question of the answer screen with the user's lives, red packets and withdraw sum. */
public class QuestionIdiomBean {
    private QuestionsBean questions;
    private LiveBean live;
    private UserProfileBean user_profile;
    private IdiomCGInfoBean cgInfo;
    private int remove_red_num;
    private double withdrawal_limit;
    private boolean is_first_get_question_red;
    private String ti_li_url;

    public QuestionsBean getQuestions() {
        return questions;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public UserProfileBean getUser_profile() {
        return user_profile;
    }

    public IdiomCGInfoBean getCgInfo() {
        return cgInfo;
    }

    public int getRemove_red_num() {
        return remove_red_num;
    }

    public void setRemove_red_num(int remove_red_num) {
        this.remove_red_num = remove_red_num;
    }

    public double getWithdrawal_limit() {
        return withdrawal_limit;
    }

    public void setWithdrawal_limit(double withdrawal_limit) {
        this.withdrawal_limit = withdrawal_limit;
    }

    public void setIs_first_get_question_red(boolean is_first_get_question_red) {
        this.is_first_get_question_red = is_first_get_question_red;
    }

    public String getTi_li_url() {
        return ti_li_url;
    }
}
