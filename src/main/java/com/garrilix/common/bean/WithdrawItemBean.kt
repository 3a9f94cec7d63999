package com.garrilix.common.bean

import com.common.withdraw.tixian.WithdrawInfoBean

/** A withdraw amount on offer: the videos it needs and today's, and the withdraw it submits. */
class WithdrawItemBean {
    var money: String? = null
    var needVideo: Int? = null
    var dayVideo: Int? = null
    var isBig: Boolean? = null
    var tixian: WithdrawInfoBean? = null
}
