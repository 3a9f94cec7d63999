/*
 * Holds the parameters of one reward request. The constructor fixes the type; request() sets
 * position, task id and did; requestParams packs all four into a Bundle under snake-case keys. The
 * listener is only stored here, for callers to read.
 */
package unnamed

import android.app.Activity
import androidx.core.os.bundleOf

class RewardAdRequest(activity: Activity, private val type: Int) {
    internal var position = 0
        private set
    internal var taskId: String? = null
        private set
    private var did: String? = null
    internal var listener: RewardCallback? = null
        private set

    fun request(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId
        this.did = did
    }

    fun setRewardListener(listener: RewardCallback?) {
        this.listener = listener
    }

    /**
     * Called before request(), this gives position 0 and null task_id and did.
     */
    fun requestParams() = bundleOf("type" to type, "position" to position, "task_id" to taskId, "did" to did)
}
