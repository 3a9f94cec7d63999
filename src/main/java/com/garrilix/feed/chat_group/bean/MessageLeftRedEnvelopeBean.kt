/*
 * Holds one red-envelope message; every field is nullable and starts null.
 */
package com.garrilix.feed.chat_group.bean

class MessageLeftRedEnvelopeBean {
    var name: String? = null
    var hb_type: Int? = null
    var hongbao_id: String? = null
    var hb_status: Int? = null
    var ad_status: Int? = null
    var expire: Int? = null
}
