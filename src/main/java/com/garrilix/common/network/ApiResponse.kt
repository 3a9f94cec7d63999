/*
 * Pairs a Status with data; success is the only factory and always sets SUCCESS.
 */
package com.garrilix.common.network

data class ApiResponse<T>(val status: Status, val data: T?) {
    companion object {
        fun <T> success(data: T): ApiResponse<T> = ApiResponse(Status.SUCCESS, data)
    }
}
