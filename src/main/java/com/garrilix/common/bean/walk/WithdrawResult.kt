/*
 * Gson fills it from lottery/withdraw and feed/withdraw data in ApiClient; every field is
 * nullable, so a missing key stays null.
 */
package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The reply to a withdrawal: the amount paid and the success dialog's texts. */
class WithdrawResult {
    var money: Float? = null
    /**
     * Maps the reply key is_big onto this differently named property.
     */
    @SerializedName("is_big")
    var isIs_big: Boolean? = null
    var withdraw_tips2: String? = null
    var detx_btn_text: String? = null
    var waiter_url: String? = null
    /** Set when the server refuses: why. */
    var fail_msg: String? = null
    /** Set when the item's video task has to be done first. */
    var need_task: Boolean? = null
}
