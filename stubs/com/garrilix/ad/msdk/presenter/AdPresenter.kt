// Stand-in for the ad SDK's banner presenter: takes the slot's settings and fills no ad, leaving the container as the caller set it.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout

class AdPresenter private constructor() {

    fun setParams(isDialog: Boolean, moduleType: String?, did: String?) {}

    fun show(activity: Activity?, container: FrameLayout?) {}

    companion object {
        @JvmStatic
        fun create(activity: Activity?): AdPresenter = AdPresenter()
    }
}
