/*
 * ew_tx_task starts as an empty EwTxTask rather than null, so the task object is present even
 * before it is filled; hb_tx_task and user_money start null.
 */
package com.garrilix.common.bean.chat_group

class ChatGroupPageRefreshBean {
    var user_money: String? = null
    var ew_tx_task: EwTxTask? = EwTxTask()
    var hb_tx_task: HbTxTask? = null

    class EwTxTask {
        var has_de_tx: Int? = null
        var video_num: Int? = null
        var user_video_num: Int? = null
        var sy_dk_num: Int? = null
    }

    class HbTxTask {
        var total_num: Int? = null
        var lq_num: Int? = null
    }
}
