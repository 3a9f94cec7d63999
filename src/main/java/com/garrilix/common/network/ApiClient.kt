package com.garrilix.common.network

import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.AnswerRedPacketBean
import com.garrilix.common.bean.ccy.AnswerPageBean
import com.garrilix.common.bean.ccy.AnswerRedBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.UserSettingModel
import com.garrilix.common.network.mvvm.ResultCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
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

    // game
    fun getAnswerQuestion(mode: String, callback: ResultCallback<QuestionIdiomBean>) {
        request("answer/question", mapOf("mode" to mode), QuestionIdiomBean::class.java, callback)
    }

    fun checkAnswer(mode: String, questionNum: Int, cells: List<String?>, callback: ResultCallback<AnswerResultBean>) {
        request("answer/check", mapOf("mode" to mode, "question_num" to questionNum, "cells" to cells), AnswerResultBean::class.java, callback)
    }

    fun getAnswerPage(callback: ResultCallback<AnswerPageBean>) {
        request("answer/page", emptyMap(), AnswerPageBean::class.java, callback)
    }

    fun addAnswerLife(callback: ResultCallback<LiveBean>) {
        request("answer/life/add", emptyMap(), LiveBean::class.java, callback)
    }

    fun getAnswerBack(mode: String, callback: ResultCallback<AnswerBackBean.Outres>) {
        request("answer/back", mapOf("mode" to mode), AnswerBackBean.Outres::class.java, callback)
    }

    fun getAnswerRedList(callback: ResultCallback<List<AnswerRedBean>>) {
        request("answer/red/list", emptyMap(), object : TypeToken<List<AnswerRedBean>>() {}.type, callback)
    }

    fun openAnswerRed(index: String, big: Boolean, callback: ResultCallback<RedPackageBean>) {
        request("answer/red/open", mapOf("index" to index, "big" to big), RedPackageBean::class.java, callback)
    }

    fun getAnswerRedPacket(callback: ResultCallback<AnswerRedPacketBean>) {
        request("answer/redPacket", emptyMap(), AnswerRedPacketBean::class.java, callback)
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
