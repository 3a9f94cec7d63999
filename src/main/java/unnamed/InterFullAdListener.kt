/*
 * Full-screen ad events; PageRouter maps onAdShow and onAdClose to its own callbacks.
 */
package unnamed

interface InterFullAdListener {
    fun onAdLoaded()

    fun onAdError()

    fun onAdShow()

    fun onAdClose()
}
