/*
 * Result holds a withdraw's money as text, its is_big flag, tip texts, a button text and a url;
 * all are nullable.
 */
package com.garrilix.common.bean.qcjb

class WithdrawResultBean {
    class Result {
        var money: String? = null
        var is_big: Boolean? = null
        var withdraw_tips: String? = null
        var withdraw_tips2: String? = null
        var withdraw_tips_title: String? = null
        var detx_btn_text: String? = null
        var waiter_url: String? = null
    }
}
