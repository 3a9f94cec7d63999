/*
 * Wraps one failure message, which may be null.
 */
package com.garrilix.common.bean

class RequestFailModel(val errMsg: String?)
