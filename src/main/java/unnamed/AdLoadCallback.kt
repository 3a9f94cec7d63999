package unnamed

class AdLoadCallback(private val request: RewardAdRequest) {

    fun onAdClosed(rewarded: Boolean) {
        if (rewarded) request.listener?.onSuccess(request.taskId)
    }
}
