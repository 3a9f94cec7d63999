/*
 * Handles uCrop image-load events for CommonScanFragment. When an image loads, it sizes a crop
 * rect to imageView1, centres it in cropImageView and hands it to the overlay and the crop view,
 * then refreshes the click handler after the next layout pass. When loading fails, it shows a
 * toast.
 */
package com.common.scan.ui.fragment

import android.graphics.RectF
import androidx.lifecycle.lifecycleScope
import com.yalantis.ucrop.view.TransformImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ToastUtil

/**
 * 图片加载监听器
 */
internal class ScanImageLoadListener(
    private val fragment: CommonScanFragment
) : TransformImageView.TransformImageListener {

    override fun onLoadComplete() {
        // The view lifecycle scope cancels this job when the fragment's view is destroyed.
        // Dispatched, so it runs after uCrop's onImageLaidOut has reset the crop rect.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            try {
                // The crop size is copied from imageView1's laid-out size; for example, 600x400 in
                // a 1000x800 crop view gives a rect from (200,200) to (800,600).
                val cropWidth =
                    fragment.mDatabind.imageView1.width.toFloat()
                val cropHeight =
                    fragment.mDatabind.imageView1.height.toFloat()

                // 裁剪框在视图中居中
                val cropX =
                    (fragment.cropImageView.width - cropWidth) / 2
                val cropY =
                    (fragment.cropImageView.height - cropHeight) / 2

                val cropRect =
                    RectF(cropX, cropY, cropX + cropWidth, cropY + cropHeight)

                // If imageView1 has zero height, this float division gives Infinity or NaN rather
                // than throwing.
                fragment.cropImageView.setTargetAspectRatio(cropRect.width() / cropRect.height())
                fragment.getScanOverlayView().setupCropBounds(cropRect)

                // The crop view reads the rect back from the overlay, so both views share the
                // overlay's bounds rather than cropRect itself.
                fragment.cropImageView.setCropRect(fragment.getScanOverlayView().getCropViewRect())
                fragment.cropImageView.post {
                    refreshCropView(fragment)
                }
            } catch (_: Throwable) {
            }
        }
    }

    override fun onLoadFailure(e: Exception) {
        fragment.lifecycleScope.launch {
            ToastUtil.show(
                fragment.context, "图片加载失败"
            )
        }
    }

    override fun onRotate(currentAngle: Float) {}
    override fun onScale(currentScale: Float) {}
}

/**
 * 刷新裁剪视图
 */
private fun refreshCropView(fragment: CommonScanFragment) {
    fragment.click.refresh()
}
