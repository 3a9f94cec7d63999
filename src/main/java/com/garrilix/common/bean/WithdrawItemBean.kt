// placeholder: WithdrawItemBean (owned by #11)
package com.garrilix.common.bean

class WithdrawItemBean {
    var money: String? = null
    var needVideo: Int? = null
    var dayVideo: Int? = null
    var tixian: Any? = null
    var isBig: Boolean? = null
    var isSelect: Boolean = false
}
