/*
 * Wraps each chat-group API call in a ResultCallback that stores the reply in a LiveData the page
 * observes. Most calls post the raw bean or null, while requestMessages wraps its reply in
 * ApiResponse. Busy flags are raised before a request and lowered in its callback, so the page can
 * hold off a second tap while one is in flight. The envelope calls also close the shared
 * LoadingHelper dialog when their reply arrives. The send text is taken from the input LiveData,
 * so sendMessage still has it after the field is cleared.
 */
package com.garrilix.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.chat_group.ChatGroupNewerExpireBean
import com.garrilix.common.bean.chat_group.ChatGroupPageBean
import com.garrilix.common.bean.chat_group.ChatGroupPageRefreshBean
import com.garrilix.common.bean.chat_group.ChatGroupRandomMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupResultBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.Status
import com.garrilix.common.network.mvvm.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.LoadingHelper

/** The chat group's requests; each reply goes to its LiveData, a failed one as null. */
class ChatGroupViewModel : BaseViewModel() {
    /**
     * Posted for failures too, as an ERROR response, so a reply never leaves the page waiting.
     */
    val pageLiveData = MutableLiveData<ApiResponse<ChatGroupPageBean>?>()
    val feedLiveData = MutableLiveData<ChatGroupRandomMessageBean?>()
    val nextRedLiveData = MutableLiveData<ChatGroupPageBean?>()
    val messageBackLiveData = MutableLiveData<ChatGroupRandomMessageBean?>()
    val takeRedLiveData = MutableLiveData<ChatGroupResultBean?>()
    val newerRedLiveData = MutableLiveData<ChatGroupResultBean?>()
    /**
     * Set to true only when openRed gets no reply; nothing here posts false.
     */
    val randomExpireLiveData = MutableLiveData<Boolean?>()
    val refreshLiveData = MutableLiveData<ChatGroupPageRefreshBean?>()
    val randomLiveData = MutableLiveData<ChatGroupRandomMessageBean?>()
    val newerExpireLiveData = MutableLiveData<ChatGroupNewerExpireBean?>()
    val userMoneyLiveData = MutableLiveData<String>()

    /** The page clears the input before it sends, so the last text typed is kept for the send. */
    private var sendText = ""
    /**
     * Only non-empty values update sendText; null or empty still reaches observers. For example,
     * "hi" followed by "" leaves "hi" to be sent.
     */
    val inputTextLiveData = object : MutableLiveData<String>() {
        override fun setValue(value: String?) {
            if (!value.isNullOrEmpty()) sendText = value
            super.setValue(value)
        }
    }

    /**
     * Each flag is set when its request starts and cleared in its callback, whether the reply came
     * or not.
     */
    var isRedChecking = false
    var isRedTaking = false
    var isRedLoading = false
    var isRandomLoading = false
    var isFeedLoading = false

    /**
     * A getter, so every request asks ApiClient.getInstance for this view model instead of keeping
     * one.
     */
    private val api get() = ApiClient.getInstance(this)

    fun requestMessages(pullAction: String, groupType: String, count: Int?) {
        api.chatGroupMessages(pullAction, groupType, count, ResultCallback {
            // A null reply becomes Status.ERROR with no data, so observers can tell a failure from
            // an empty page.
            pageLiveData.value = if (it != null) ApiResponse.success(it) else ApiResponse(Status.ERROR, null)
        })
    }

    fun requestRandom(groupType: String, type: String) {
        isRandomLoading = true
        api.chatGroupRandom(groupType, type, ResultCallback {
            // Cleared before the post, so an observer that requests again at once is not refused.
            isRandomLoading = false
            randomLiveData.value = it
        })
    }

    fun requestFeed() {
        isFeedLoading = true
        api.chatGroupFeed(ResultCallback {
            isFeedLoading = false
            feedLiveData.value = it
        })
    }

    /** Starts a new envelope request clean of the flags an earlier one left. */
    fun resetRedSession() {
        // Only the three envelope flags are reset; the random and feed flags keep their state.
        isRedChecking = false
        isRedTaking = false
        isRedLoading = false
    }

    fun openRed(id: String, groupType: String) {
        isRedLoading = true
        api.chatGroupOpenRed(id, groupType, ResultCallback {
            isRedLoading = false
            // The loading dialog closes on every reply, failed or not, before the result is
            // posted.
            LoadingHelper.dismiss()
            // The server refuses an envelope that is gone (expired or all taken).
            if (it == null) randomExpireLiveData.value = true else takeRedLiveData.value = it
        })
    }

    fun checkNewerRedExpire() {
        isRedChecking = true
        api.chatGroupNewerExpire(ResultCallback {
            isRedChecking = false
            // Same order as openRed: the flag is cleared and the loading dialog closed before the
            // result is posted.
            LoadingHelper.dismiss()
            newerExpireLiveData.value = it
        })
    }

    fun takeNewerRed() {
        isRedTaking = true
        api.chatGroupTakeNewerRed(ResultCallback {
            isRedTaking = false
            LoadingHelper.dismiss()
            newerRedLiveData.value = it
        })
    }

    fun requestRefreshInfo() {
        api.chatGroupRefreshInfo(ResultCallback {
            refreshLiveData.value = it
        })
    }

    fun requestNext(groupType: String) {
        api.chatGroupNext(groupType, ResultCallback {
            nextRedLiveData.value = it
        })
    }

    fun sendMessage(groupType: String) {
        // Sends the last non-empty text, not the input's current value, so a cleared input still
        // sends what was typed.
        api.chatGroupSend(groupType, sendText, ResultCallback {
            messageBackLiveData.value = it
        })
    }
}
