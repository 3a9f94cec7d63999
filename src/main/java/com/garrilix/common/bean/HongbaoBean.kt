/*
 * The amount arrives as text, and either field may be null.
 */
package com.garrilix.common.bean

/** A red envelope credited to the balance. */
class HongbaoBean {
    var hongbaoMoney: String? = null
    /** Why the server gave none. */
    var fail_msg: String? = null
}
