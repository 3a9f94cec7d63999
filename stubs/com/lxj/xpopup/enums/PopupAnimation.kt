// Stand-in for XPopup's PopupAnimation: the show animations the app asks for.
package com.lxj.xpopup.enums

enum class PopupAnimation {
    TranslateFromBottom
}
