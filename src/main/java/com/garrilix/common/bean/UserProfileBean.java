/*
 * Exposes a single read-only count, which stays 0 when no value is set.
 */
package com.garrilix.common.bean;

public class UserProfileBean {
    private int close_red_num;

    public int getClose_red_num() {
        return close_red_num;
    }
}
