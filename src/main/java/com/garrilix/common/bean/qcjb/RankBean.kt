/*
 * Result holds a nullable list of rank rows, each made of two nullable texts.
 */
package com.garrilix.common.bean.qcjb

class RankBean {
    class Result(val rankList: List<RankItemBean>? = null) {
        class RankItemBean(val guan: String? = null, val gold: String? = null)
    }
}
