// Stand-in for GuideView's GuideBuilder: collects the target view, dim, padding, highlight shape and listener of a guide.
package com.binioter.guideview

import android.view.View

class GuideBuilder {
    private var target: View? = null
    private var alpha = 150
    private var padding = 0
    private var shape: GuideShape? = null
    private var listener: OnVisibilityChangedListener? = null

    fun setTargetView(target: View): GuideBuilder = apply { this.target = target }

    fun setAlpha(alpha: Int): GuideBuilder = apply { this.alpha = alpha }

    fun setHighTargetPadding(padding: Int): GuideBuilder = apply { this.padding = padding }

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener): GuideBuilder = apply { this.listener = listener }

    fun setShape(shape: GuideShape): GuideBuilder = apply { this.shape = shape }

    fun createGuide(): Guide = Guide(target, alpha, padding, shape, listener)

    interface OnVisibilityChangedListener {
        fun onShown()

        fun ᝥ()

        fun onDismiss()

        fun ῌ()
    }
}
