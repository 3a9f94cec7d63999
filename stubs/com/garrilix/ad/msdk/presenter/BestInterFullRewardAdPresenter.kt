// Stand-in for the ad SDK's reward video presenter: reports the video as watched to the end and closed.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import unnamed.AdLoadCallback

class BestInterFullRewardAdPresenter private constructor() {

    fun load() {}

    fun showAd(activity: Activity, params: Bundle, callback: AdLoadCallback) {
        Handler(Looper.getMainLooper()).post { callback.onAdClosed(true) }
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity): BestInterFullRewardAdPresenter = BestInterFullRewardAdPresenter()
    }
}
