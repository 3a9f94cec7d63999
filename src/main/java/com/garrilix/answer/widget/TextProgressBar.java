/*
 * Passing progressBarStyleHorizontal as the default style makes the bar horizontal even when the
 * layout sets no style attribute.
 */
package com.garrilix.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar. */
public class TextProgressBar extends ProgressBar {
    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
