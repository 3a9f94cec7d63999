/*
 * Formats today as yyyy-MM-dd in the device time zone and compares it with the stored entry date,
 * so validity lapses at local midnight.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** True while the entry date the chat group (page 63) stored is today. */
    fun isDateValid(page: Int): Boolean = SpUtil.getString("KEY_ENTER_CHAT_GROUP", "") == getCurrentDate()
}
