// Stand-in for GuideView's Guide: an overlay on the activity that dims all but the target until it is tapped.
package com.binioter.guideview

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup

/**
 * Only a tap on the overlay removes it, and there is no dismiss(), unlike GuideView's Guide, which
 * can also be dismissed from code.
 */
class Guide internal constructor(
    private val target: View?,
    private val dim: Int,
    private val padding: Int,
    private val shape: GuideShape?,
    private val listener: GuideBuilder.OnVisibilityChangedListener?
) {

    fun show(activity: Activity) {
        val root = activity.window.decorView as ViewGroup
        val overlay = Overlay(activity)
        overlay.setOnClickListener {
            root.removeView(overlay)
            listener?.onDismiss()
        }
        root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        listener?.onShown()
    }

    private inner class Overlay(context: Context) : View(context) {
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        override fun onDraw(canvas: Canvas) {
            val saved = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            canvas.drawColor(Color.argb(dim, 0, 0, 0))
            if (target != null) {
                val at = IntArray(2)
                val self = IntArray(2)
                target.getLocationInWindow(at)
                getLocationInWindow(self)
                val left = (at[0] - self[0] - padding).toFloat()
                val top = (at[1] - self[1] - padding).toFloat()
                val bounds = RectF(left, top, left + target.width + 2 * padding, top + target.height + 2 * padding)
                shape?.draw(canvas, bounds, clear) ?: canvas.drawRect(bounds, clear)
            }
            canvas.restoreToCount(saved)
        }
    }
}
