package unnamed

import java.util.Locale

object MoneyFormatter {
    /** Yuan with two decimals, e.g. 1.5 gives "1.50". */
    @JvmStatic
    fun formatMoney(money: Double): String = String.format(Locale.US, "%.2f", money)

    @JvmStatic
    fun formatRedMoney(money: Double): String = formatMoney(money)
}
