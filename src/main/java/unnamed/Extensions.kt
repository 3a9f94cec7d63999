/*
 * onClick throttles each view separately, since ClickGuard is keyed on the clicked view.
 */
package unnamed

import android.view.View

fun View.onClick(intervalMs: Long = 500, action: () -> Unit) {
    setOnClickListener { if (ClickGuard.check(it, intervalMs)) action() }
}

fun Int.dp2px(): Int = DensityUtil.dp2px(toFloat())
