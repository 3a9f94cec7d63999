package unnamed

import org.aspectj.runtime.internal.Conversions

object ArgBoxer {
    @JvmStatic
    fun unbox(value: Any?): Int = Conversions.intValue(value)
}
