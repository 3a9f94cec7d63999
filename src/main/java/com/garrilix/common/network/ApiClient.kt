package com.garrilix.common.network

import androidx.lifecycle.viewModelScope
import com.common.scan.bean.ToolScanResultModel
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

    // scan
    fun recognizeScan(image: String, scanType: String, callback: ResultCallback<ToolScanResultModel>) {
        request("scan/recognize", mapOf("image" to image, "scanType" to scanType), ToolScanResultModel::class.java, callback)
    }

    fun saveScanRecord(recordId: String, result: ToolScanResultModel?, callback: ResultCallback<Boolean>) {
        request("scan/record/save", mapOf("recordId" to recordId, "result" to result), Boolean::class.java, callback)
    }

    fun deleteScanRecord(recordId: String, callback: ResultCallback<Boolean>) {
        request("scan/record/delete", mapOf("recordId" to recordId), Boolean::class.java, callback)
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
