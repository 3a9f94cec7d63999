/*
 * Only Result carries data: a status and a remaining count, both nullable.
 */
package com.garrilix.common.bean.qcjb

class AnswerQYResultBean {
    class Result {
        var bm_cg_status: Int? = null
        var bm_surplus_count: Int? = null
    }
}
