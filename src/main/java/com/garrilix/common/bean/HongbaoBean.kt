package com.garrilix.common.bean

/** A red envelope credited to the balance. */
class HongbaoBean {
    var hongbaoMoney: String? = null
}
