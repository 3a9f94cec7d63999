/*
 * Result carries one nullable lives count that can be reassigned.
 */
package com.garrilix.common.bean.qcjb

class TakeLivesBean {
    class Result {
        var lives: Int? = null
    }
}
