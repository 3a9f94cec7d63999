/*
 * Lets callers switch freestyle cropping with an int, place the crop rect directly, and paint a
 * picture and corner marks over it. Every setter ends with invalidate, so the next onDraw uses the
 * new value. That draw paints uCrop's own overlay first, then the picture, then the corners.
 */
package com.common.scan.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.yalantis.ucrop.view.OverlayView

/**
 * uCrop's overlay with what this uCrop version lacks: a freestyle mode as a number, corner marks
 * drawn with [cropFrameCornersPaint], crop bounds set from a rect, and an outline picture drawn
 * over the crop rect.
 */
class ScanOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    OverlayView(context, attrs) {

    val cropFrameCornersPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
    }
    /**
     * Corner mark length in pixels; 0 or less draws no marks.
     */
    private var cornerLength = 0
    private var outline: Bitmap? = null

    /** 0 keeps the crop rect fixed; any other value lets the user drag it. */
    var freestyleCropMode = 0
        set(value) {
            field = value
            // Maps the int onto uCrop's boolean, so 2 enables dragging just as 1 does.
            isFreestyleCropEnabled = value != 0
        }

    fun setCropRectCornerTouchAreaLineLength(length: Int) {
        cornerLength = length
        invalidate()
    }

    fun setupCropBounds(rect: RectF) {
        cropViewRect.set(rect)
        // Telling the listener lets whatever is linked to it follow the new rect; with no
        // listener, only the overlay changes.
        overlayViewChangeListener?.onCropRectUpdated(cropViewRect)
        invalidate()
    }

    fun setCropOutlineBitmap(bitmap: Bitmap) {
        outline = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = cropViewRect
        // An empty rect skips both the outline and the corners.
        if (rect.isEmpty) return
        // The whole bitmap is stretched to fill the rect, drawn with no paint.
        outline?.let { canvas.drawBitmap(it, null, rect, null) }
        val len = cornerLength.toFloat()
        if (len <= 0) return
        // Each corner gets two strokes pointing inward: with left 100, top 200 and length 30, the
        // top-left strokes end at (130, 200) and (100, 230), while the right-hand corners step 30
        // to the left.
        for ((x, dx) in listOf(rect.left to len, rect.right to -len)) {
            for ((y, dy) in listOf(rect.top to len, rect.bottom to -len)) {
                canvas.drawLine(x, y, x + dx, y, cropFrameCornersPaint)
                canvas.drawLine(x, y, x, y + dy, cropFrameCornersPaint)
            }
        }
    }
}
