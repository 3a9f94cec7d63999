/*
 * status is the one field with a setter; an unset status reads 0, the opened state.
 */
package com.garrilix.common.bean.ccy;

public class AnswerRedBean {
    private int index;
    /** 1 can be opened, 0 opened. */
    private int status;

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
