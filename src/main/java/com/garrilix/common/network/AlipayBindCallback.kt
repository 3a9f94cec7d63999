/*
 * Callback whose one method defaults to a no-op, so implementers override it only when needed.
 */
package com.garrilix.common.network

interface AlipayBindCallback {
    fun onAlipayBound() {}
}
