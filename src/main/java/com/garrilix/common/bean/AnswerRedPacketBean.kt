/*
 * Holds nullable texts, a count and the nested JinDu with its start and end; every field stays
 * null until filled.
 */
package com.garrilix.common.bean

class AnswerRedPacketBean {
    var hight: String? = null
    var text_one: String? = null
    var text_two: String? = null
    var text_three: String? = null
    var continue_cp_num: Int? = null
    var jin_du: JinDu? = null

    class JinDu {
        var str1: String? = null
        var start: Int? = null
        var end: Int? = null
    }
}
