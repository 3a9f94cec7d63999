/*
 * Every entry point builds a parameter map and ends in record, which stores the event name, the
 * JSON parameters and the current time as one row through the tracking DAO. getInstance and
 * instance both return this same object.
 */
package unnamed

import android.content.Context
import com.garrilix.common.app.AppConfig
import com.google.gson.Gson

/** Records tracked UI events as rows of TrackUIDatabase. */
object EventTracker {
    private val gson = Gson()

    fun getInstance() = this

    fun instance() = this

    /** An event of type [et] on page [pn], with the user's [action]. */
    fun onEvent(context: Context?, et: String, pn: String, action: String) {
        record(et, mapOf("pn" to pn, "action" to action))
    }

    /** As [onEvent]; [source] is the page the user came from when it is given as text. */
    fun track(source: Any?, et: String, pn: String, action: String) {
        // as? drops a source that is not a String; for example, an Int source stores only pn and
        // action.
        record(et, mapOf("source" to source as? String, "pn" to pn, "action" to action))
    }

    fun onEvent(context: Context?, event: String) = record(event, emptyMap())

    fun track(context: Context?, event: String) = record(event, emptyMap())

    /** [source] is the event's category when it is given as text. */
    fun trackEvent(source: Any?, event: String) = record(event, mapOf("category" to source as? String))

    /**
     * Enter and exit share the page name as the event, and the page parameter tells them apart.
     */
    fun trackPageEnter(source: Any?, page: String) =
        record(page, mapOf("category" to source as? String, "page" to "enter"))

    fun trackPageExit(source: Any?, page: String) =
        record(page, mapOf("category" to source as? String, "page" to "exit"))

    /** Parameters without a value are left out; an event with none is stored without parameters. */
    private fun record(event: String, params: Map<String, String?>) {
        val values = params.filterValues { it != null }
        // For example, pn "home" and action "open" give {"pn":"home","action":"open"}; if every
        // parameter is null, the params column is null.
        val text = if (values.isEmpty()) null else gson.toJson(values)
        AppConfig.instance.trackDatabase.trackUIDao()
            .insert(TrackUIEntity(event = event, params = text, time = System.currentTimeMillis()))
    }
}
