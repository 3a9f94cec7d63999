package com.garrilix.common.bean.qcjb

class TakeLivesBean {
    class Result(val lives: Int? = null)
}
