package com.garrilix.common.bean.qcjb

class AlipayAuthBean {
    class Result(val auth_str: String? = null)
}
