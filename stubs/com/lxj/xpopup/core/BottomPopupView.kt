// Stand-in for XPopup's BottomPopupView: the content at the bottom edge, sliding up when shown.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import com.lxj.xpopup.enums.PopupAnimation

/**
 * The popup cannot be dragged down to close, unlike XPopup's BottomPopupView.
 */
open class BottomPopupView(context: Context) : BasePopupView(context) {

    override fun contentLayoutParams(): LayoutParams = LayoutParams(
        if (getMaxWidth() > 0) getMaxWidth() else LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    )

    override fun defaultAnimation(): PopupAnimation? = PopupAnimation.TranslateFromBottom
}
