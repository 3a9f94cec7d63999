/*
 * Four response shapes of the nine-grid lottery. Draws left arrive as text in jlspNum but as a
 * number in remainNum. LotteryDrawBean.index defaults to 0 rather than null, so a missing index
 * reads as index 0. LotteryBean and MaxMoneyWithdrawBean share the nested Tixian type for the cash
 * withdraw.
 */
package com.garrilix.common.bean

/** The nine-grid: [jlspNum] draws left by reward video, the prizes, and the cash the user holds. */
class LotteryBean {
    var jlspNum: String? = null
    var cjData: List<LotteryData>? = null
    var dataList: MutableList<LotteryData>? = null
    var tixian: MaxMoneyWithdrawBean.Tixian? = null
}

/** A draw: the grid [index] the server chose, the video draws left and the user's pay info after it. */
class LotteryDrawBean {
    var index: Int = 0
    var jlspNum: String? = null
    var payInfo: MaxMoneyWithdrawBean? = null
}

/** The user's draws left and the withdraw of the cash won: its order, the bound accounts and the checks still due. */
class MaxMoneyWithdrawBean {
    var remainNum: Int? = null
    var tixian: Tixian? = null

    class Tixian {
        var money: Float? = null
        var withdrawId: String? = null
        var type: Int? = null
        var bindZfb: Boolean? = null
        var bindWx: Boolean? = null
        var isVerifyCaptcha: Boolean? = null
        var isVerifyPhone: Boolean? = null
        var captchaId: String? = null
        var verifyMode: Int? = null
    }
}

class LotteryRedBean(val hongbaoMoney: String?)
