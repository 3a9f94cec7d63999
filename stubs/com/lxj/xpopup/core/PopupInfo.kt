// Stand-in for XPopup's popup settings, filled by XPopup.Builder and read by BasePopupView.
package com.lxj.xpopup.core

import android.content.Context
import android.graphics.Color
import com.lxj.xpopup.enums.PopupAnimation

class PopupInfo {
    var context: Context? = null
    var hasShadowBg = true
    var shadowBgColor = Color.parseColor("#80000000")
    var dismissOnTouchOutside = true
    var dismissOnBackPressed = true
    var popupAnimation: PopupAnimation? = null
    var maxWidth = 0
    var maxHeight = 0
    var autoOpenSoftInput = false
    var moveUpToKeyboard = true
}
