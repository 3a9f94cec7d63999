// Stand-in for the ad SDK's full-screen video presenter: reports the ad as loaded, shown and closed.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.InterFullAdListener

class FullScreenPresenter private constructor() {

    fun showFullScreenAd(posId: Int, listener: InterFullAdListener?, activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdLoaded()
            listener?.onAdShow()
            listener?.onAdClose()
        }
    }

    companion object {
        fun getInstance(activity: Activity): FullScreenPresenter = FullScreenPresenter()
    }
}
