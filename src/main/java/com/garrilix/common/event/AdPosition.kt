/*
 * Int ids grouped as named constants. The values run 10001 to 10008, then 10011 to 10013, and no
 * two share a value.
 */
package com.garrilix.common.event

/** Ad position ids sent with each ad request. */
object AdPosition {
    const val ANSWER_RIGHT = 10001
    const val ANSWER_WRONG = 10002
    const val MESSAGE_AUTH = 10003
    const val GOLD_DIALOG = 10004
    const val QUICK_EARN = 10005
    const val WITHDRAW_TASK = 10006
    const val PAY_BIND = 10007
    const val COIN_WITHDRAW = 10008
    const val ANSWER_WIN_REWARD = 10011
    const val WITHDRAW_BIND_WX = 10012
    const val WITHDRAW_REWARD_VIDEO = 10013
}
