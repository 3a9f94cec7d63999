package com.garrilix.common.bean.walk

class WithdrawResult {
    var isIs_big: Boolean? = null
    var withdraw_tips2: String? = null
    var detx_btn_text: String? = null
    var waiter_url: String? = null
}
