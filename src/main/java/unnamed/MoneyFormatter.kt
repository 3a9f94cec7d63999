package unnamed

import java.math.BigDecimal

object MoneyFormatter {
    /** The amount without trailing zeros: 0.30 gives "0.3", 10.0 gives "10". */
    @JvmStatic
    fun format(money: Double): String = BigDecimal.valueOf(money).stripTrailingZeros().toPlainString()
}
