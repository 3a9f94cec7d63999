// Stand-in for the app's backend server, which can't be had: answers the app's endpoints over HTTP + JSON from an in-memory state.
package backend

import com.garrilix.common.network.ApiClient
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * Each endpoint is a [route]: its handler gets the request's JSON body as a map and returns the
 * reply's data, which goes out as `{"code":0,"msg":"ok","data":...}`; a handler that throws
 * answers `{"code":1,"msg":<message>}`. Screens add their routes in a file of their own,
 * registered in `init`.
 */
class BackendServer(port: Int) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val gson = Gson()
    val state = BackendState()
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        settingRoutes()
        walletRoutes()
        feedRoutes()
        gameRoutes()
        winRoutes()
        lotteryRoutes()
        homeRoutes()
        scanRoutes()
        server.start()
    }

    fun route(path: String, handler: (Map<String, Any?>) -> Any?) {
        server.createContext("/$path") { exchange ->
            val reply = try {
                val body = exchange.requestBody.bufferedReader().readText()
                @Suppress("UNCHECKED_CAST")
                val params = (gson.fromJson(body, Map::class.java) ?: emptyMap<String, Any?>()) as Map<String, Any?>
                val data = synchronized(state) { handler(params) }
                mapOf("code" to 0, "msg" to "ok", "data" to data)
            } catch (e: Exception) {
                mapOf("code" to 1, "msg" to (e.message ?: e.toString()))
            }
            val bytes = gson.toJson(reply).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun stop() = server.stop(0)

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.firstOrNull()?.toInt() ?: 8080)
            println("Backend stand-in listening on ${server.url}")
        }

        /** Starts a server on a free port and points this process's app at it. */
        fun startLocal(): BackendServer =
            BackendServer(0).also { System.setProperty(ApiClient.BASE_URL_PROPERTY, it.url) }
    }
}
