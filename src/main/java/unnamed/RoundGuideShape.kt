/*
 * Draws a guide highlight as a rounded rectangle with a corner radius of a quarter of its shorter
 * side; a 200 by 80 bounds gives 20.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.binioter.guideview.GuideShape

class RoundGuideShape : GuideShape {
    override fun draw(canvas: Canvas, bounds: RectF, paint: Paint) {
        val radius = minOf(bounds.width(), bounds.height()) / 4
        canvas.drawRoundRect(bounds, radius, radius, paint)
    }
}
