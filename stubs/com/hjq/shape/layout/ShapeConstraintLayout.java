// Stand-in for ShapeView's ShapeConstraintLayout: a plain ConstraintLayout (the code calls none of its own members).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {

    public ShapeConstraintLayout(Context context) {
        super(context);
    }

    /**
     * Shape attributes in attrs are not applied here; ShapeView builds the view's background from
     * them.
     */
    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
