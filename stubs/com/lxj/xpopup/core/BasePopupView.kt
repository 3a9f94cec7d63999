// Stand-in for XPopup's BasePopupView: a full-screen shadow view over the activity in its own dialog window, and a LifecycleOwner.
package com.lxj.xpopup.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lxj.xpopup.enums.PopupAnimation

open class BasePopupView(context: Context?) : FrameLayout(context!!), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private var created = false

    var popupInfo: PopupInfo? = null
    var dialog: Dialog? = null
        private set
    var isShow = false
        private set

    override val lifecycle: Lifecycle
        get() = registry

    val popupContentView: FrameLayout = object : FrameLayout(getContext()) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val max = popupInfo?.maxHeight ?: 0
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            val spec = if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > max)) {
                MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
            } else heightMeasureSpec
            super.onMeasure(widthMeasureSpec, spec)
        }
    }

    val popupImplView: View
        get() = popupContentView.getChildAt(0)

    val contentView: View
        get() = popupImplView

    private val info: PopupInfo
        get() = popupInfo ?: PopupInfo().also { popupInfo = it }

    protected open fun getImplLayoutId(): Int = 0

    protected open fun getMaxWidth(): Int = info.maxWidth

    protected open fun contentLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    protected open fun defaultAnimation(): PopupAnimation? = null

    protected open fun onCreate() {}

    protected open fun onShow() {}

    protected open fun onDismiss() {}

    protected open fun adjustContentHeight() {}

    open fun show(): BasePopupView {
        if (isShow) return this
        isShow = true
        (dialog ?: createDialog()).show()
        return this
    }

    /**
     * This stub closes the dialog at once with no exit animation, unlike XPopup, which plays the
     * exit animation before its dismiss callbacks.
     */
    open fun dismiss() {
        if (!isShow) return
        isShow = false
        if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            registry.currentState = Lifecycle.State.CREATED
        }
        if (created) onDismiss()
        dialog?.dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isShow) return
        if (!created) create()
        adjustContentHeight()
        registry.currentState = Lifecycle.State.RESUMED
        // Only TranslateFromBottom is animated here; other animations, such as XPopup's
        // scale-and-fade default for centred popups, show without animation.
        if ((info.popupAnimation ?: defaultAnimation()) == PopupAnimation.TranslateFromBottom) {
            popupContentView.translationY = resources.displayMetrics.heightPixels.toFloat()
            popupContentView.animate().translationY(0f).setDuration(250).start()
        }
        if (info.autoOpenSoftInput) firstEditText(popupContentView)?.requestFocus()
        // onShow runs as soon as the view is attached here, unlike XPopup, which calls it once the
        // show animation has ended.
        onShow()
    }

    private fun create() {
        created = true
        setBackgroundColor(if (info.hasShadowBg) info.shadowBgColor else Color.TRANSPARENT)
        setOnClickListener { if (info.dismissOnTouchOutside) dismiss() }
        popupContentView.isClickable = true
        addView(popupContentView, contentLayoutParams())
        if (getImplLayoutId() != 0) {
            val impl = LayoutInflater.from(context).inflate(getImplLayoutId(), popupContentView, false)
            (impl.layoutParams as LayoutParams).gravity = Gravity.CENTER
            popupContentView.addView(impl)
        }
        registry.currentState = Lifecycle.State.CREATED
        onCreate()
    }

    private fun createDialog(): Dialog {
        val host = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
        host.setContentView(this, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        host.setCancelable(info.dismissOnBackPressed)
        host.setOnCancelListener { dismiss() }
        host.window?.setSoftInputMode(
            (if (info.moveUpToKeyboard) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) or
                (if (info.autoOpenSoftInput) WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE else WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        )
        (activityOf(context) as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                dismiss()
                if (registry.currentState != Lifecycle.State.INITIALIZED) registry.currentState = Lifecycle.State.DESTROYED
            }
        })
        dialog = host
        return host
    }

    private fun firstEditText(group: ViewGroup): EditText? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is EditText) return child
            if (child is ViewGroup) firstEditText(child)?.let { return it }
        }
        return null
    }
}

private fun activityOf(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> activityOf(context.baseContext)
    else -> null
}
