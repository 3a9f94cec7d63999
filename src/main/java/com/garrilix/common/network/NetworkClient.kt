/*
 * Posts to service/contact on a new thread through ApiClient.post and reports back on the main
 * thread through a Handler. A reply with code 0 calls neither callback method. A nonzero code
 * calls onFailure with the reply's data and msg. Any exception, including an HTTP error or an
 * unparseable reply, calls onError with success false and code -1.
 */
package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import kotlin.concurrent.thread

/** Opens a customer-service contact on the backend; only a failure is reported back. */
class NetworkClient {

    interface ResponseCallback<T> {
        /** The server answered with an error code. */
        fun onFailure(data: T?, code: Int, msg: String)

        /** No usable answer came (server down, HTTP error, bad reply). */
        fun onError(success: Boolean, code: Int, errMsg: String)
    }

    fun request(callback: ResponseCallback<Any>) {
        val mainHandler = Handler(Looper.getMainLooper())
        thread {
            try {
                val reply = ApiClient.post("service/contact", emptyMap())
                val code = reply.get("code").asInt
                if (code != 0) {
                    // Gson turns data into its untyped form of maps, lists, strings or doubles, or
                    // null when the key is absent.
                    val data = ApiClient.gson.fromJson(reply.get("data"), Any::class.java)
                    val msg = reply.get("msg")?.asString ?: ""
                    mainHandler.post { callback.onFailure(data, code, msg) }
                }
            } catch (e: Exception) {
                mainHandler.post { callback.onError(false, -1, e.message ?: e.toString()) }
            }
        }
    }
}
