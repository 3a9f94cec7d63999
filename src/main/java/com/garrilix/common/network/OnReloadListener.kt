/*
 * A single-method callback; whoever implements it does its reload work in onReload.
 */
package com.garrilix.common.network

interface OnReloadListener {
    fun onReload()
}
