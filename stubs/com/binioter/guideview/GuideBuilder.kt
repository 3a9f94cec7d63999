// Stand-in for GuideView's GuideBuilder: collects the target view, dim, padding, highlight shape and listener of a guide.
package com.binioter.guideview

import android.view.View

class GuideBuilder {
    private var target: View? = null
    private var alpha = 150
    private var padding = 0
    private var shape: GuideShape? = null
    private var listener: u1e42? = null

    fun ὓ(target: View): GuideBuilder = apply { this.target = target }

    fun ῌ(alpha: Int): GuideBuilder = apply { this.alpha = alpha }

    fun ᇺ(padding: Int): GuideBuilder = apply { this.padding = padding }

    fun Ѩ(listener: u1e42): GuideBuilder = apply { this.listener = listener }

    fun ᝥ(shape: GuideShape): GuideBuilder = apply { this.shape = shape }

    fun Ṃ(): Guide = Guide(target, alpha, padding, shape, listener)

    interface u1e42 {
        fun onShown()

        fun ᝥ()

        fun onDismiss()

        fun ῌ()
    }
}
