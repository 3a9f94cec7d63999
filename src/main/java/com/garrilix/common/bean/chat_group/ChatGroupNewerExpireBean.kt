/*
 * is_expire is nullable, so an absent value is neither true nor false.
 */
package com.garrilix.common.bean.chat_group

class ChatGroupNewerExpireBean {
    var is_expire: Boolean? = null
}
