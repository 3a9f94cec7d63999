/*
 * formatMoney uses Locale.US, so the separator is always a dot; format starts from the double's
 * shortest decimal text through BigDecimal.valueOf.
 */
package unnamed

import java.math.BigDecimal
import java.util.Locale

object MoneyFormatter {
    /** Yuan with two decimals, e.g. 1.5 gives "1.50". */
    @JvmStatic
    fun formatMoney(money: Double): String = String.format(Locale.US, "%.2f", money)

    @JvmStatic
    fun formatRedMoney(money: Double): String = formatMoney(money)

    /** The amount without trailing zeros: 0.30 gives "0.3", 10.0 gives "10". */
    @JvmStatic
    fun format(money: Double): String = BigDecimal.valueOf(money).stripTrailingZeros().toPlainString()
}
