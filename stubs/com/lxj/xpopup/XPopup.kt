// Stand-in for XPopup's entry point: XPopup.Builder collects the popup settings and hands them to the popup it builds.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class XPopup private constructor() {

    class Builder(private val context: Context?) {
        private val info = PopupInfo().also { it.context = context }

        fun shadowBgColor(color: Int): Builder = apply { info.shadowBgColor = color }

        fun dismissOnTouchOutside(dismiss: Boolean): Builder = apply { info.dismissOnTouchOutside = dismiss }

        fun dismissOnBackPressed(dismiss: Boolean): Builder = apply { info.dismissOnBackPressed = dismiss }

        fun popupAnimation(animation: PopupAnimation): Builder = apply { info.popupAnimation = animation }

        fun maxHeight(height: Int): Builder = apply { info.maxHeight = height }

        fun hasShadowBg(hasShadowBg: Boolean): Builder = apply { info.hasShadowBg = hasShadowBg }

        fun maxWidth(width: Int): Builder = apply { info.maxWidth = width }

        fun autoOpenSoftInput(autoOpenSoftInput: Boolean): Builder = apply { info.autoOpenSoftInput = autoOpenSoftInput }

        fun moveUpToKeyboard(moveUpToKeyboard: Boolean): Builder = apply { info.moveUpToKeyboard = moveUpToKeyboard }

        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.popupInfo = info
            return popup
        }

        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelBtnText: CharSequence?, confirmBtnText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?, isHideCancel: Boolean, bindLayoutId: Int
        ): ConfirmPopupView {
            val popup = ConfirmPopupView(context, bindLayoutId)
            popup.title = title
            popup.content = content
            popup.cancelText = cancelBtnText
            popup.confirmText = confirmBtnText
            popup.confirmListener = confirmListener
            popup.cancelListener = cancelListener
            popup.isHideCancel = isHideCancel
            asCustom(popup)
            return popup
        }
    }
}
