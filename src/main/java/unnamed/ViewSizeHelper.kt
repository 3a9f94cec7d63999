/*
 * Sets a view's layout height by changing its params and assigning them back.
 */
package unnamed

import android.view.View

object ViewSizeHelper {
    fun setHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}
