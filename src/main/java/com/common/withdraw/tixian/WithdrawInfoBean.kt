// placeholder: WithdrawInfoBean (owned by #11)
package com.common.withdraw.tixian

class WithdrawInfoBean {
    var txType: Int = 1
    var isBig: Boolean = false
    var bigVerifyContent: String = ""
}
