/*
 * Reads and writes single values in one private preferences file, sp_util, opened through the app
 * context. Each writer opens an editor, sets or removes one key and commits with apply, which
 * returns before the disk write ends; put chooses the setter by the value's runtime type.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppConfig

/** Small values kept across launches, in the app's shared preferences. */
object SpUtil {
    /**
     * Re-fetched on every access, so AppConfig.appContext must be set before the first read or
     * write.
     */
    private val prefs: SharedPreferences
        get() = AppConfig.appContext.getSharedPreferences("sp_util", Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(key: String, default: Int = 0) = prefs.getInt(key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, default: Boolean = false) = prefs.getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * A stored null string also comes back as the default.
     */
    @JvmStatic
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        // Double and other unlisted types fall to toString, so a Double saved here reads back only
        // through getString, e.g. 1.5 as "1.5".
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            // A null value deletes the key, so a later getInt or getString returns the caller's
            // default.
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun clear() = prefs.edit().clear().apply()
}
