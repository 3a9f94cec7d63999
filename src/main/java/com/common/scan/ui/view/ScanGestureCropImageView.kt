package com.common.scan.ui.view

import android.content.Context
import android.util.AttributeSet
import com.yalantis.ucrop.view.GestureCropImageView

/** The scan page's crop image view: uCrop's gesture crop view. */
class ScanGestureCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GestureCropImageView(context, attrs)
