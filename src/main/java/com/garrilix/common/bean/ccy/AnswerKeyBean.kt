/*
 * Only isKeyEnable starts true; the other flags start false, and the character may be null.
 */
package com.garrilix.common.bean.ccy

/** One key under the idiom grid: the character it puts into the selected cell. */
class AnswerKeyBean {
    var answer_str: String? = null
    var isComplete = false
    var isHide = false
    var isKeyEnable = true
    var isAutoClick = false
    var isShowGuide = false
}
