/*
 * Sets a view's layout height; a view that has no layout params yet is left as is.
 */
package unnamed

import android.view.View

object ViewUtil {
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams ?: return
        params.height = height
        // Assigning the params back makes the view lay out again with the new height.
        view.layoutParams = params
    }
}
