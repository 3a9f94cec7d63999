/*
 * Holds one right-side text message; type starts at 3, the rest null.
 */
package com.garrilix.feed.chat_group.bean

class MessageRightTextBean {
    var msg: String? = null
    var name: String? = null
    var touxiang: String? = null
    var type: Int = 3
}
