// Stand-in for MagicIndicator's WrapPagerIndicator: a rounded block around the selected title's text that slides between titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class WrapPagerIndicator(context: Context) : View(context), IPagerIndicator {

    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()
    var roundRadius = 0f
    var fillColor = 0
    var verticalPadding = 0
    var horizontalPadding = 0
    private var bounds: List<RectF> = emptyList()
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun setTitleBounds(bounds: List<RectF>) {
        this.bounds = bounds
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        if (position !in bounds.indices) return
        val current = bounds[position]
        val next = bounds[minOf(position + 1, bounds.size - 1)]
        rect.left = current.left + (next.left - current.left) * startInterpolator.getInterpolation(positionOffset) - horizontalPadding
        rect.right = current.right + (next.right - current.right) * endInterpolator.getInterpolation(positionOffset) + horizontalPadding
        rect.top = current.top - verticalPadding
        rect.bottom = current.bottom + verticalPadding
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = fillColor
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint)
    }
}
