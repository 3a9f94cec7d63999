/*
 * Gson fills this, nested objects included, from the data of ApiClient.getAnswerWinHome. Every
 * property is nullable with a null default, so a key the reply lacks reads as null rather than
 * zero or false.
 */
package com.garrilix.common.bean.xyjb

class AnswerWinHomeBean {
    var bmCgStatus: Int? = null
    var bm_count: Int? = null
    var bind_ali: Boolean? = null
    var bind_wx: Boolean? = null
    var bind_phone: Boolean? = null
    var ctivity_rules_link: String? = null
    var drawRule: DrawRule? = null
    var cgingInfo: CgingInfo? = null
    var live: Live? = null

    class DrawRule {
        var money: String? = null
        var num: Int? = null
        var routine_money: String? = null
    }

    class CgingInfo {
        var remainingTime: Int? = null
        var cgNum: Int? = null
    }

    class Live {
        var lives: Int? = null
    }
}
