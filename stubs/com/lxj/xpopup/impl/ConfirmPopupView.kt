// Stand-in for XPopup's ConfirmPopupView behind Builder.asConfirm: fills tv_title, tv_content, tv_cancel and tv_confirm of its layout.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * Without a layout (id 0) it builds a plain box with the four texts.
 */
class ConfirmPopupView(context: Context?, private val bindLayoutId: Int) : CenterPopupView(context) {

    var title: CharSequence? = null
    var content: CharSequence? = null
    var cancelText: CharSequence? = null
    var confirmText: CharSequence? = null
    var confirmListener: OnConfirmListener? = null
    var cancelListener: OnCancelListener? = null
    var isHideCancel = false
    private val plainViews = HashMap<String, TextView>()

    override fun getImplLayoutId(): Int = bindLayoutId

    override fun onCreate() {
        super.onCreate()
        if (bindLayoutId == 0) popupContentView.addView(plainBox())
        find("tv_title")?.text = title
        find("tv_content")?.apply { if (content.isNullOrEmpty()) visibility = View.GONE else text = content }
        find("tv_cancel")?.apply {
            if (!cancelText.isNullOrEmpty()) text = cancelText
            if (isHideCancel) visibility = View.GONE
            setOnClickListener {
                cancelListener?.onCancel()
                dismiss()
            }
        }
        find("tv_confirm")?.apply {
            if (!confirmText.isNullOrEmpty()) text = confirmText
            setOnClickListener {
                confirmListener?.onConfirm()
                dismiss()
            }
        }
    }

    private fun find(name: String): TextView? =
        plainViews[name] ?: popupImplView.findViewById(resources.getIdentifier(name, "id", context.packageName))

    private fun plainBox(): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        for (name in listOf("tv_title", "tv_content", "tv_cancel", "tv_confirm")) {
            addView(TextView(context).also { plainViews[name] = it })
        }
        plainViews["tv_cancel"]?.text = "取消"
        plainViews["tv_confirm"]?.text = "确定"
    }
}
