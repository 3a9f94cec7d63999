/*
 * Replaces a view's top padding and keeps the other three sides.
 */
package unnamed

import android.view.View

object ViewPaddingUtils {
    @JvmStatic
    fun applyTop(view: View, top: Int) = view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
}
