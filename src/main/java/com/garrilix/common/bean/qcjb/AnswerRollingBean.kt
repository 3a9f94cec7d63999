/*
 * Result wraps a nullable list of broadcasts, each holding one nullable text.
 */
package com.garrilix.common.bean.qcjb

class AnswerRollingBean {
    class Result(val broadcastList: List<Broadcast>? = null) {
        class Broadcast(val content: String? = null)
    }
}
