/*
 * GoldCallback that ignores both gold errors and received gold, dropping every result.
 */
package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.common.bean.GoldBean
import unnamed.GoldCallback

class AnswerWinGoldCallback : GoldCallback {
    override fun onGoldError(msg: String) {}
    override fun onGoldReceived(goldBean: GoldBean, msg: String) {}
}
