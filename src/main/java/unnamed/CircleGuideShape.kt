/*
 * Draws the highlight as a circle centred on the bounds, with a radius of half the larger side:
 * bounds of 100 by 60 give a radius of 50.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.binioter.guideview.GuideShape

class CircleGuideShape : GuideShape {
    override fun draw(canvas: Canvas, bounds: RectF, paint: Paint) {
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), maxOf(bounds.width(), bounds.height()) / 2, paint)
    }
}
