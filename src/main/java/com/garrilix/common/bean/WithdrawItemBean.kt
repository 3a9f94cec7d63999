/*
 * isSelect is the only field that can't be null, and it starts false. money is text, while the
 * video counts are numbers that may be null.
 */
package com.garrilix.common.bean

import com.common.withdraw.tixian.WithdrawInfoBean

/** A withdraw amount on offer: the videos it needs and today's, the withdraw it submits, and whether it is the one chosen. */
class WithdrawItemBean {
    var money: String? = null
    var needVideo: Int? = null
    var dayVideo: Int? = null
    var isBig: Boolean? = null
    var tixian: WithdrawInfoBean? = null
    var isSelect: Boolean = false
}
