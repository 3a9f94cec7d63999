/*
 * Holds two nullable strings, msg and name, for one left-side text message.
 */
package com.garrilix.feed.chat_group.bean

class MessageLeftTextBean {
    var msg: String? = null
    var name: String? = null
}
