/*
 * Holders call dispose to cancel; what repeated calls do is left to each implementation.
 */
package unnamed

/** Work that can be cancelled. */
interface Disposable {
    fun dispose()
}
