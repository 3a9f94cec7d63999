/*
 * Every field is nullable and starts null, including type, so a message with no type matches none
 * of the four kinds.
 */
package com.garrilix.common.bean.chat_group

/** One message of a chat group; type 1 red envelope, 2 text, 3 the user's own text, 4 ad. */
class ChatGroupMessageBean {
    var type: Int? = null
    var msg: String? = null
    var name: String? = null
    var touxiang: String? = null
    var hb_type: Int? = null
    var hongbao_id: String? = null
    var hb_status: Int? = null
    var ad_status: Int? = null
    var expire: Int? = null
    var group_type: Int? = null
}
