package com.garrilix.common.network

import androidx.lifecycle.viewModelScope
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.bean.FeedWithdrawBean
import com.garrilix.common.bean.HongbaoBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.WithdrawItemBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.UserSettingModel
import com.garrilix.common.bean.chat_group.ChatGroupNewerExpireBean
import com.garrilix.common.bean.chat_group.ChatGroupPageBean
import com.garrilix.common.bean.chat_group.ChatGroupPageRefreshBean
import com.garrilix.common.bean.chat_group.ChatGroupRandomMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupResultBean
import com.garrilix.common.network.mvvm.ResultCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL

/**
 * The backend's endpoints, one method each. Requests run in the view model's scope off the main
 * thread; the callback gets the reply's data on the main thread, or null when the call failed.
 */
class ApiClient private constructor(private val viewModel: BaseViewModel) {

    fun checkVersion(version: String, manual: Boolean, callback: ResultCallback<UpdateInfoBean>) {
        request("app/checkVersion", mapOf("version" to version, "manual" to manual), UpdateInfoBean::class.java, callback)
    }

    fun getUserSetting(callback: ResultCallback<UserSettingModel.Result>) {
        request("user/setting", emptyMap(), UserSettingModel.Result::class.java, callback)
    }

    // feed
    fun chatGroupMessages(pullAction: String, groupType: String, count: Int?, callback: ResultCallback<ChatGroupPageBean>) {
        request("chat/messages", mapOf("pull_action" to pullAction, "group_type" to groupType, "count" to count), ChatGroupPageBean::class.java, callback)
    }

    fun chatGroupRandom(groupType: String, type: String, callback: ResultCallback<ChatGroupRandomMessageBean>) {
        request("chat/random", mapOf("group_type" to groupType, "type" to type), ChatGroupRandomMessageBean::class.java, callback)
    }

    fun chatGroupFeed(callback: ResultCallback<ChatGroupRandomMessageBean>) {
        request("chat/feed", emptyMap(), ChatGroupRandomMessageBean::class.java, callback)
    }

    fun chatGroupOpenRed(id: String, groupType: String, callback: ResultCallback<ChatGroupResultBean>) {
        request("chat/openRed", mapOf("hongbao_id" to id, "group_type" to groupType), ChatGroupResultBean::class.java, callback)
    }

    fun chatGroupNewerExpire(callback: ResultCallback<ChatGroupNewerExpireBean>) {
        request("chat/newerExpire", emptyMap(), ChatGroupNewerExpireBean::class.java, callback)
    }

    fun chatGroupTakeNewerRed(callback: ResultCallback<ChatGroupResultBean>) {
        request("chat/takeNewerRed", emptyMap(), ChatGroupResultBean::class.java, callback)
    }

    fun chatGroupRefreshInfo(callback: ResultCallback<ChatGroupPageRefreshBean>) {
        request("chat/refreshInfo", emptyMap(), ChatGroupPageRefreshBean::class.java, callback)
    }

    fun chatGroupNext(groupType: String, callback: ResultCallback<ChatGroupPageBean>) {
        request("chat/next", mapOf("group_type" to groupType), ChatGroupPageBean::class.java, callback)
    }

    fun chatGroupSend(groupType: String, msg: String, callback: ResultCallback<ChatGroupRandomMessageBean>) {
        request("chat/send", mapOf("group_type" to groupType, "msg" to msg), ChatGroupRandomMessageBean::class.java, callback)
    }

    fun feedWithdrawPage(callback: ResultCallback<FeedWithdrawBean>) {
        request("feed/withdrawPage", emptyMap(), FeedWithdrawBean::class.java, callback)
    }

    fun feedWithdraw(info: WithdrawInfoBean, money: String?, callback: ResultCallback<WithdrawResult>) {
        request("feed/withdraw", mapOf("tixian" to info, "money" to money), WithdrawResult::class.java, callback)
    }

    fun feedQuickEarn(callback: ResultCallback<HongbaoBean>) {
        request("feed/quickEarn", emptyMap(), HongbaoBean::class.java, callback)
    }

    fun feedTaskVideo(money: String?, callback: ResultCallback<WithdrawItemBean>) {
        request("feed/taskVideo", mapOf("money" to money), WithdrawItemBean::class.java, callback)
    }

    private fun <T> request(path: String, params: Map<String, Any?>, type: Type, callback: ResultCallback<T>) {
        viewModel.viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val reply = post(path, params)
                    if (reply.get("code").asInt == 0) gson.fromJson<T>(reply.get("data"), type) else null
                } catch (e: Exception) {
                    null
                }
            }
            callback.onResult(result)
        }
    }

    companion object {
        /** System property naming the backend's base URL; read when a client is made. */
        const val BASE_URL_PROPERTY = "backend.url"
        private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"
        internal val gson = Gson()

        @JvmStatic
        fun getInstance(viewModel: BaseViewModel) = ApiClient(viewModel)

        /** Posts [params] as JSON and returns the reply `{code, msg, data}`; throws when no such reply comes. */
        internal fun post(path: String, params: Map<String, Any?>): JsonObject {
            val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
            val connection = URL(baseUrl.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(gson.toJson(params).toByteArray()) }
                if (connection.responseCode !in 200..299) {
                    throw IOException("HTTP ${connection.responseCode}")
                }
                return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
            } finally {
                connection.disconnect()
            }
        }
    }
}
