/*
 * Loads the answer red packet and exposes the outcome as read-only LiveData: success carrying the
 * reply, or ERROR with no data when the reply is null.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.Status
import com.garrilix.common.network.mvvm.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AnswerRedPacketViewModel : BaseViewModel() {
    /**
     * Writable only inside this class; responseLiveData is the same object typed as LiveData.
     */
    private val response = MutableLiveData<ApiResponse<*>?>()
    val responseLiveData: LiveData<ApiResponse<*>?> = response

    fun loadRedPacket() {
        ApiClient.getInstance(this).getAnswerRedPacket(ResultCallback {
            response.value = if (it != null) ApiResponse.success(it) else ApiResponse(Status.ERROR, null)
        })
    }
}
