/*
 * Stacks a gesture crop image view under a scan overlay and links the two both ways. The image's
 * aspect ratio becomes the overlay's target, and a moved overlay rect becomes the image's crop
 * rect.
 */
package com.common.scan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yalantis.ucrop.callback.CropBoundsChangeListener
import com.yalantis.ucrop.callback.OverlayViewChangeListener

/**
 * uCrop's crop view built on the scan page's own crop image and overlay views, joined as
 * UCropView joins its own; [resetCropImageView] swaps in a fresh image view to release the picture.
 */
class ScanUCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var cropImageView = ScanGestureCropImageView(context)
        private set
    val overlayView = ScanOverlayView(context)

    init {
        // Adding the image first keeps the overlay drawn on top of it.
        addView(cropImageView)
        addView(overlayView)
        linkViews()
    }

    private fun linkViews() {
        cropImageView.cropBoundsChangeListener = CropBoundsChangeListener { overlayView.setTargetAspectRatio(it) }
        overlayView.overlayViewChangeListener = OverlayViewChangeListener { cropImageView.setCropRect(it) }
    }

    fun resetCropImageView() {
        removeView(cropImageView)
        cropImageView = ScanGestureCropImageView(context)
        linkViews()
        // The new view takes the rect already on screen at once, without waiting for the overlay
        // to change.
        cropImageView.setCropRect(overlayView.cropViewRect)
        // Index 0 puts the image back beneath the overlay.
        addView(cropImageView, 0)
    }
}
