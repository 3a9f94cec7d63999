/*
 * Nests the answer home data in Result: challenge status and counts, phone binding, the limit and
 * rules link, the running challenge, lives and the draw rule. Only bmCgStatus and bind_phone can
 * be reassigned, and every value defaults to null.
 */
package com.garrilix.common.bean.qcjb

class AnswerHomeBean {
    class Result(
        var bmCgStatus: Int? = null,
        val bm_count: Int? = null,
        var bind_phone: Boolean? = null,
        val cgadopt: Int? = null,
        val withdrawalLimit: String? = null,
        val ctivity_rules_link: String? = null,
        val cgingInfo: CgingInfo? = null,
        val live: Live? = null,
        val drawRule: DrawRule? = null
    ) {
        class CgingInfo(val remainingTime: Int? = null, val sjjsb_time: Int? = null, val cgNum: Int? = null)

        class Live(
            val lives: Int? = null,
            val next_live_time: Int? = null,
            val video_day_num: Int? = null,
            val free_power_num: Int? = null,
            val free_power_num_admin: String? = null
        )

        class DrawRule(val money: String? = null, val num: Int? = null, val routine_money: String? = null)
    }
}
