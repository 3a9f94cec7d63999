// Stand-in for the ad SDK's interstitial presenter: reports the ad as loaded, shown and closed, and posts its position as watched.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.garrilix.common.event.WatchVideoEvent
import org.greenrobot.eventbus.EventBus
import unnamed.InterFullAdListener

class InterFullSinglePresenter private constructor() {

    fun show(posId: Int, listener: InterFullAdListener?, activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdLoaded()
            listener?.onAdShow()
            listener?.onAdClose()
            EventBus.getDefault().post(WatchVideoEvent(posId))
        }
    }

    companion object {
        fun getInstance(activity: Activity): InterFullSinglePresenter = InterFullSinglePresenter()
    }
}
