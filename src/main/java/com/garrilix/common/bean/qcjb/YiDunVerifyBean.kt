/*
 * Holds the same nullable result flag as the common bean, nested in Result.
 */
package com.garrilix.common.bean.qcjb

class YiDunVerifyBean {
    class Result {
        var result: Boolean? = null
    }
}
