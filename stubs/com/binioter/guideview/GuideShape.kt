// Stand-in for GuideView's highlight shape: draws the hole around the target with the clearing paint it is given.
package com.binioter.guideview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

interface GuideShape {
    fun draw(canvas: Canvas, bounds: RectF, paint: Paint)
}
