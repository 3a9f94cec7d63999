/*
 * Reports the outcome of a bind; onAlipayBindFail may receive a null message.
 */
package unnamed

interface AlipayBindListener {
    fun onAlipayBindSuccess()

    fun onAlipayBindFail(errorMsg: String?)
}
