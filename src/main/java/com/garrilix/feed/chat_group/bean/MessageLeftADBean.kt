/*
 * Holds two nullable strings, msg and name, for one left-side ad message.
 */
package com.garrilix.feed.chat_group.bean

class MessageLeftADBean {
    var msg: String? = null
    var name: String? = null
}
