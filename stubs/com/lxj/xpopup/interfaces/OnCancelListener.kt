// Stand-in for XPopup's OnCancelListener, called when a confirm popup's cancel button is tapped.
package com.lxj.xpopup.interfaces

fun interface OnCancelListener {
    fun onCancel()
}
