/*
 * Each level's two counts default to 0; partTime and levels may be null.
 */
package com.garrilix.common.bean.ccy

/** Challenge state of the answer screen: the levels and the part time left. */
class IdiomCGInfoBean {
    var partTime: Int? = null
    var levels: List<IdiomLevel>? = null

    class IdiomLevel {
        var withdraMsg: String? = null
        var gkStatus = 0
        var gkNum = 0
    }
}
