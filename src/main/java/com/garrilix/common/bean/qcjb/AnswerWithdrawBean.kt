/*
 * Result lists withdraw rules, each with an id, a money amount as a double, two levels and a
 * status; all are nullable.
 */
package com.garrilix.common.bean.qcjb

class AnswerWithdrawBean {
    class Result(val rule_list: List<Rule_list>? = null) {
        class Rule_list(
            val withdraw_id: String? = null,
            val money: Double? = null,
            val level: Int? = null,
            val user_level: Int? = null,
            val withdraw_status: Int? = null
        )
    }
}
