/*
 * A fixed set of three result states, ordered as declared: SUCCESS, EMPTY, ERROR.
 */
package com.garrilix.common.network

enum class Status {
    SUCCESS,
    EMPTY,
    ERROR
}
