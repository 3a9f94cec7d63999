/*
 * select defaults to false and can't be null, unlike the other fields.
 */
package com.garrilix.common.bean

/** One cell of the nine-grid: a prize of [type] 1 gold, 2 cash or 3 red packet, worth [amount]. */
class LotteryData {
    var type: Int? = null
    var amount: String? = null
    var name: String? = null
    var select: Boolean = false
}
