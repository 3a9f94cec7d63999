/*
 * One chat group page: switches, counts, the user's money as text, the red envelope task shared
 * with ChatGroupPageRefreshBean, the messages, and finish. Every field is nullable and starts
 * null.
 */
package com.garrilix.common.bean.chat_group

class ChatGroupPageBean {
    var ad_msg_rate: Int? = null
    var cpad_switch_reward_run_view: Int? = null
    var static_oper_time: Int? = null
    var appear_ad_msg_num: Int? = null
    var sy_dk_num: Int? = null
    var user_video_num: Int? = null
    var video_num: Int? = null
    var has_de_tx: Int? = null
    var pageActionType: Int? = null
    var pullMoreAddPosition: Int? = null
    var cpad_switch_mrscjrhbqym: Int? = null
    var people_num: Int? = null
    var user_money: String? = null
    var hb_tx_task: ChatGroupPageRefreshBean.HbTxTask? = null
    var list: List<ChatGroupMessageBean>? = null
    var finish: Boolean? = null
}
