/*
 * A fun interface, so a Kotlin lambda can be passed wherever one is expected.
 */
package com.garrilix.common.network.mvvm

/** Gets the request's data on the main thread, or null when the request failed. */
fun interface ResultCallback<T> {
    fun onResult(result: T?)
}
