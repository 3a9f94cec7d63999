/*
 * tip_obj starts as an empty TipObj rather than null, and p starts at 0, so both can be read
 * before filling.
 */
package com.garrilix.common.bean.qcjb

class AnswerBackBean {
    /** What the back dialog offers: p picks the buttons, tip_obj the texts. */
    class Outres {
        var p = 0
        var tip_obj = TipObj()
    }

    class TipObj {
        var title_msg: String? = null
        var title_msg_sub: String? = null
    }
}
