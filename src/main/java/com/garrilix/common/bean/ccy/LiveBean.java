/*
 * Read-only lives count and wait; both read 0 when the value is not set.
 */
package com.garrilix.common.bean.ccy;

public class LiveBean {
    private int lives;
    /** Seconds until the next life; negative when lives are full. */
    private int next_live_time;

    public int getLives() {
        return lives;
    }

    public int getNext_live_time() {
        return next_live_time;
    }
}
