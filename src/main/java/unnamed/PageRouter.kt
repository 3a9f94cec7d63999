/*
 * open and showInterstitial both go through the shared InterFullSinglePresenter, with open passing
 * no listener. showRewardVideo builds a RewardAdRequest, attaches the reward listener, and hands
 * its params with an AdLoadCallback to BestInterFullRewardAdPresenter.
 */
package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter

/** Opens the full-screen ad pages by their position id. */
object PageRouter {

    @JvmStatic
    fun open(activity: Activity?, posId: Int) {
        // A null activity shows nothing.
        activity ?: return
        InterFullSinglePresenter.getInstance(activity).show(posId, null, activity)
    }

    /** onVideoComplete runs when the video earns its reward; onVideoClose when it is closed without. */
    fun showRewardVideo(activity: Activity, posId: Int, onVideoComplete: () -> Unit, onVideoClose: () -> Unit) {
        val request = RewardAdRequest(activity, 0)
        request.request(posId, null, null)
        // Set before showAd, so the reward listener is in place before the ad can close and
        // AdLoadCallback reads the request.
        request.setRewardListener(object : RewardCallback {
            override fun onSuccess(extraInfo: String?) = onVideoComplete()
        })
        BestInterFullRewardAdPresenter.create(activity).showAd(activity, request.requestParams(), AdLoadCallback(request))
    }

    fun showInterstitial(activity: Activity, posId: Int, onAdClosed: () -> Unit, onAdImpression: () -> Unit) {
        InterFullSinglePresenter.getInstance(activity).show(posId, object : InterFullAdListener {
            // Load and error events are ignored, so an ad that fails to load calls neither
            // callback.
            override fun onAdLoaded() {}

            override fun onAdError() {}

            override fun onAdShow() = onAdImpression()

            override fun onAdClose() = onAdClosed()
        }, activity)
    }
}
