package com.garrilix.common.bean.qcjb

class AnswerQYResultBean {
    class Result(val bm_cg_status: Int? = null, val bm_surplus_count: Int? = null)
}
