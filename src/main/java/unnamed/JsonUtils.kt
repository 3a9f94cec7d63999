/*
 * Wraps one shared Gson with default settings; toJson(null) gives the text "null".
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** Null for empty or malformed text. */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = try {
        gson.fromJson(json, clazz)
    } catch (e: JsonSyntaxException) {
        null
    }
}
