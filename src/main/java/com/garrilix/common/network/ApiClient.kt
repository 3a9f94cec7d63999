package com.garrilix.common.network

import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.UserSettingModel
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

    // lottery
    fun getLotteryGrid(type: String, goType: Int, callback: ResultCallback<com.garrilix.common.bean.LotteryBean>) {
        request("lottery/grid", mapOf("type" to type, "goType" to goType), com.garrilix.common.bean.LotteryBean::class.java, callback)
    }

    fun drawLottery(type: String, goType: Int, callback: ResultCallback<com.garrilix.common.bean.LotteryDrawBean>) {
        request("lottery/draw", mapOf("type" to type, "goType" to goType), com.garrilix.common.bean.LotteryDrawBean::class.java, callback)
    }

    fun getLotteryPayInfo(callback: ResultCallback<com.garrilix.common.bean.MaxMoneyWithdrawBean>) {
        request("lottery/payInfo", emptyMap(), com.garrilix.common.bean.MaxMoneyWithdrawBean::class.java, callback)
    }

    fun withdrawLottery(
        money: String, withdrawId: String, type: String, scene: String, payType: String,
        callback: ResultCallback<com.garrilix.common.bean.walk.WithdrawResult>
    ) {
        val params = mapOf("money" to money, "withdrawId" to withdrawId, "type" to type, "scene" to scene, "payType" to payType)
        request("lottery/withdraw", params, com.garrilix.common.bean.walk.WithdrawResult::class.java, callback)
    }

    fun verifyLotteryCaptcha(validate: String, callback: ResultCallback<com.garrilix.common.bean.YiDunVerifyBean>) {
        request("lottery/verifyCaptcha", mapOf("validate" to validate), com.garrilix.common.bean.YiDunVerifyBean::class.java, callback)
    }

    fun verifyLotteryPhone(token: String, accessCode: String, callback: ResultCallback<Boolean>) {
        request("lottery/verifyPhone", mapOf("token" to token, "accessCode" to accessCode), Boolean::class.javaObjectType, callback)
    }

    fun getLotteryAlipayAuth(callback: ResultCallback<String>) {
        request("lottery/alipayAuth", emptyMap(), String::class.java, callback)
    }

    fun bindLotteryAlipay(authCode: String, callback: ResultCallback<Int>) {
        request("lottery/bindAlipay", mapOf("authCode" to authCode), Int::class.javaObjectType, callback)
    }

    fun bindLotteryWechat(callback: ResultCallback<com.garrilix.common.bean.tx.WechatBean>) {
        request("lottery/bindWechat", emptyMap(), com.garrilix.common.bean.tx.WechatBean::class.java, callback)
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
