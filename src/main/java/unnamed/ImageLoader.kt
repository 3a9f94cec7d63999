/*
 * Wraps the bitmap in a RoundedBitmapDrawable; the radius is taken as pixels, not dp, so callers
 * convert first.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

object ImageLoader {
    fun loadRounded(context: Context, bitmap: Bitmap, view: ImageView, radius: Int) {
        view.setImageDrawable(RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply {
            cornerRadius = radius.toFloat()
        })
    }
}
