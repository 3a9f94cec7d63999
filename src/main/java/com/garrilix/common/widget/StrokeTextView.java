/*
 * Outlines text by drawing the text layout twice. onDraw first draws it with the view's own
 * TextPaint switched to stroke style in strokeColor, offset the same way TextView places its text
 * so the outline lines up. It then restores the paint and lets super.onDraw draw the normal fill
 * over it.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose text is outlined in the stroke colour, drawn under the text itself. */
public class StrokeTextView extends AppCompatTextView {
    /**
     * TRANSPARENT means no outline, and onDraw then skips the stroke pass entirely.
     */
    private int strokeColor = Color.TRANSPARENT;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (strokeColor != Color.TRANSPARENT && layout != null) {
            TextPaint paint = getPaint();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            // Width scales with text size: 40px text gives a 5px stroke.
            paint.setStrokeWidth(getTextSize() / 8);
            paint.setColor(strokeColor);
            int top = getExtendedPaddingTop();
            // Height left over after paddings and text; e.g. view 100, paddings 10 and 10, text 50
            // gives 30, so centred text moves down 15 and bottom-aligned text 30.
            int space = getHeight() - top - getExtendedPaddingBottom() - layout.getHeight();
            int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            if (gravity == Gravity.CENTER_VERTICAL) {
                top += space / 2;
            } else if (gravity == Gravity.BOTTOM) {
                top += space;
            }
            canvas.save();
            canvas.translate(getCompoundPaddingLeft() - getScrollX(), top - getScrollY());
            layout.draw(canvas);
            canvas.restore();
            // super.onDraw draws with this same TextPaint, so style, width and colour must be put
            // back or the fill pass would come out as outline too.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
