/*
 * Loads pictures into memory at a bounded cost. From a content Uri it subsamples in powers of two;
 * from a file path it decodes on a new thread and posts the result to the main thread. It can also
 * scale a decoded bitmap until it fits under a byte limit.
 */
package com.common.scan.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import kotlin.math.sqrt

object BitmapUtils {
    /** Decodes [uri]; a positive [reqWidth]/[reqHeight] samples the picture down to about that size. */
    fun loadBitmap(context: Context, uri: Uri, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        if (reqWidth > 0 && reqHeight > 0) {
            // The first pass reads only the size; that stream is then used up, so the real decode
            // opens a new one.
            options.inJustDecodeBounds = true
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            var sample = 1
            // Doubles the sample while both halved sides stay at or above the request: 4000x3000
            // asked for 1000x750 gives sample 4 and a 1000x750 picture.
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) sample *= 2
            options.inSampleSize = sample
            options.inJustDecodeBounds = false
        }
        return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    /** Scales [bitmap] down so that it takes less than [maxBytes]; a smaller one comes back as it is. */
    fun scaleToSize(bitmap: Bitmap?, maxBytes: Int): Bitmap? {
        if (bitmap == null || bitmap.allocationByteCount < maxBytes) return bitmap
        // Bytes grow with area, hence the square root, and 0.99 keeps the result below the limit;
        // 4,000,000 bytes against 1,000,000 gives a scale of 0.495.
        val scale = sqrt(maxBytes.toDouble() / bitmap.allocationByteCount) * 0.99
        return Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true
        )
    }

    /** Decodes the file at [path] off the main thread and hands the picture, or null, to [callback] on it. */
    fun loadBitmap(context: Context, path: String?, callback: (Bitmap?) -> Unit) {
        Thread {
            val bitmap = path?.let { BitmapFactory.decodeFile(it) }
            // The callback always runs on the main thread, including when the path is null or the
            // decode fails.
            Handler(Looper.getMainLooper()).post { callback(bitmap) }
        }.start()
    }
}
