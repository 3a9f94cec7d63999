/*
 * When not set, status defaults to 0, the to-do state.
 */
package com.garrilix.common.bean

/** One video step; status 0 to do, 1 the current one, 2 done. */
class WithdrawExtraProgressBean {
    var text: String? = null
    var status: Int = 0
}
