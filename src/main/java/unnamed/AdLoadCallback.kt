/*
 * Only a rewarded close calls the request's listener with its taskId and posts a WatchVideoEvent
 * for its position; any other close does nothing.
 */
package unnamed

import com.garrilix.common.event.WatchVideoEvent
import org.greenrobot.eventbus.EventBus

class AdLoadCallback(private val request: RewardAdRequest) {

    fun onAdClosed(rewarded: Boolean) {
        if (rewarded) {
            request.listener?.onSuccess(request.taskId)
            EventBus.getDefault().post(WatchVideoEvent(request.position))
        }
    }
}
