/*
 * Loads the cropped image at the given URI, shrinks it when its pixel memory reaches 4 MiB, makes
 * sure it is mutable, and passes it to the view model's recognize call. If the bitmap is null, or
 * anything throws, it shows the failure toast on the main thread instead.
 */
package com.common.scan.ui.fragment

import android.graphics.Bitmap
import android.net.Uri
import com.common.scan.utils.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext

internal suspend fun recognizeCroppedBitmap(fragment: CommonScanFragment, resultUri: Uri) {
    if (fragment.isPageFinished()) return
    var cropBitmap: Bitmap?
    try {
        cropBitmap = BitmapUtils.loadBitmap(appContext, resultUri, -1, -1)
        // The limit is 1024*1024*4 = 4,194,304 bytes. A 1024x1024 ARGB_8888 bitmap uses 4 bytes
        // per pixel, so it sits exactly at the limit and is scaled.
        if ((cropBitmap?.allocationByteCount ?: 0) >= 1024 * 1024 * 4) {
            val scaleToSize =
                BitmapUtils.scaleToSize(cropBitmap, 1024 * 1024 * 4) //scale assigned size
            // The original is recycled only when scaling returned a different object, so a bitmap
            // handed back unchanged is not freed while still in use.
            if (scaleToSize != cropBitmap) {
                cropBitmap?.recycle()
            }
            // An immutable result is copied into a mutable ARGB_8888 bitmap, and the immutable one
            // is then recycled. A mutable or null result is kept as is.
            cropBitmap = if (scaleToSize != null && !scaleToSize.isMutable) {
                val mutableBitmap = scaleToSize.copy(Bitmap.Config.ARGB_8888, true)
                if (mutableBitmap != scaleToSize) {
                    scaleToSize.recycle()
                }
                mutableBitmap
            } else {
                scaleToSize
            }
        }
        if (cropBitmap != null) {
            fragment.mViewModel.recognize(cropBitmap, fragment.scanType.toString())
        } else {
            withContext(Dispatchers.Main) {
                showRecognizeFailure(fragment)
            }
        }

    } catch (e: Throwable) {
        // Throwable is caught, so out-of-memory errors also end in the same failure toast.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            showRecognizeFailure(fragment)
        }
    }
}
