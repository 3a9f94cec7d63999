/*
 * One red amount as a double, 0 when unset.
 */
package com.garrilix.common.bean.ccy;

public class RedPackageBean {
    private double red;

    public double getRed() {
        return red;
    }
}
