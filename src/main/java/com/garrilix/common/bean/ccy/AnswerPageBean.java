/*
 * Read-only holder of the answer page's red count, withdrawal limit, first-red flag and the user's
 * lives. Unset primitives read 0 or false, and live reads null.
 */
package com.garrilix.common.bean.ccy;

public class AnswerPageBean {
    private int remove_red_num;
    private double withdrawalLimit;
    private boolean is_first_get_question_red;
    private LiveBean live;

    public int getRemove_red_num() {
        return remove_red_num;
    }

    public double getWithdrawalLimit() {
        return withdrawalLimit;
    }

    public boolean isIs_first_get_question_red() {
        return is_first_get_question_red;
    }

    public LiveBean getLive() {
        return live;
    }
}
