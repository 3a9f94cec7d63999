/*
 * Numeric fields default to 0, and the two ids default to null.
 */
package com.garrilix.common.bean

class RewardVideoParam {
    var showType = 0
    var type = 0
    var position = 0
    var taskId: String? = null
    var did: String? = null
}
