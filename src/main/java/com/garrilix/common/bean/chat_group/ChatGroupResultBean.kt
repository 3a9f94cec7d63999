/*
 * The amount arrives as text, and every field is nullable.
 */
package com.garrilix.common.bean.chat_group

class ChatGroupResultBean {
    var hongbao_money: String? = null
    var group_type: Int? = null
    var is_newer_red: Boolean? = null
}
