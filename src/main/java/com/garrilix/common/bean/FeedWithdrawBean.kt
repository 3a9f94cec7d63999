/*
 * All fields are nullable. money arrives as text, and withdrawList is a mutable list of
 * WithdrawItemBean, each with its own selection flag.
 */
package com.garrilix.common.bean

/** The feed withdraw page: balance, links, quick-earn count and the withdraw items. */
class FeedWithdrawBean {
    var money: String? = null
    var txguizeUrl: String? = null
    var txmx_url: String? = null
    var yzsm: String? = null
    var kszq_remain_num: Int? = null
    var withdrawList: MutableList<WithdrawItemBean>? = null
}
