package com.common.scan.ui.fragment

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LogUtil
import unnamed.ToastUtil

/**
 * Receives the picker result. Only the first selected item is used.
 */
class SelectImageCallback(
    private val fragment: CommonScanFragment
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        LogUtil.d(fragment.TAG, "PictureSelector onResult $result")

        // 非空判断
        if (result == null || (fragment.isPageFinished())) return
        // 判断是否选择图片成功
        if (result.isEmpty()) return
        // 拿到媒体文件对象
        val media = result[0] ?: return

        if (PictureMimeType.isHasImage(media.mimeType)) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                // A content URI is used as-is only when the item was neither cropped nor
                // compressed. Otherwise the picker's output file (crop or compress result) is used.
                val uri = if (PictureMimeType.isContent(media.path) &&
                    !media.isCut &&
                    !media.isCompressed
                ) {
                    Uri.parse(media.path)
                } else {
                    Uri.fromFile(File(media.availablePath))
                }
                // setupImage runs on the main thread.
                withContext(Dispatchers.Main) {
                    fragment.setupImage(uri)
                }
            }
        } else {
            ToastUtil.show(fragment.context, "图片选择错误")
        }
    }

    override fun onCancel() {

    }
}
