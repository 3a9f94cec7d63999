/*
 * Wraps a nullable list of messages in the ChatGroupMessageBean shape.
 */
package com.garrilix.common.bean.chat_group

class ChatGroupRandomMessageBean {
    var list: List<ChatGroupMessageBean>? = null
}
