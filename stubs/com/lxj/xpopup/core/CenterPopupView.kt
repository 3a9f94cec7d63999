// Stand-in for XPopup's CenterPopupView: the content centred over the shadow, getMaxWidth() wide when that is set.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

open class CenterPopupView(context: Context?) : BasePopupView(context) {

    override fun contentLayoutParams(): LayoutParams = LayoutParams(
        if (getMaxWidth() > 0) getMaxWidth() else LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT,
        Gravity.CENTER
    )
}
