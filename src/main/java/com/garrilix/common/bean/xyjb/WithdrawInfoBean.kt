/*
 * Gson fills this from ApiClient.getAnswerWinWithdrawInfo: list holds withdraw options and lb_list
 * text entries, each null when its key is absent. It is a different class from the
 * com.common.withdraw.tixian WithdrawInfoBean that extraWithdraw takes.
 */
package com.garrilix.common.bean.xyjb

class WithdrawInfoBean {
    var list: List<WithdrawList>? = null
    var lb_list: List<Lb_list>? = null

    class WithdrawList {
        var withdraw_id: String? = null
        var place: Int? = null
        var txfs: Int? = null
        var tx_status: Int? = null
        var is_next_tx: Int? = null
        var is_verify_phone: Int? = null
        var jlsp_num: Int? = null
        var is_verify_captcha: Boolean? = null
        var captcha_id: String? = null
        var verify_mode: String? = null
        var money: String? = null
        var max_money: String? = null
        var surplus_title: String? = null
    }

    class Lb_list {
        var text: String? = null
    }
}
