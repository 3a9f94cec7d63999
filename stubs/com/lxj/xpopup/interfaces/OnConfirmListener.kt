// Stand-in for XPopup's OnConfirmListener, called when a confirm popup's confirm button is tapped.
package com.lxj.xpopup.interfaces

fun interface OnConfirmListener {
    fun onConfirm()
}
