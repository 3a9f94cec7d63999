/*
 * Result holds whether signing is finished and one Daily_gold per day. Every value is nullable and
 * fixed once built, and amounts and status arrive as text.
 */
package com.garrilix.common.bean.qcjb

class AnswerSignInBean {
    class Result(val signed_finish: Boolean? = null, val daily_gold: List<Daily_gold>? = null) {
        class Daily_gold(
            val is_today: Boolean? = null,
            val is_signed: Int? = null,
            val day: Int? = null,
            val video_money: String? = null,
            val today: Int? = null,
            val money_title: String? = null,
            val select: Boolean? = null,
            val status: String? = null
        )
    }
}
