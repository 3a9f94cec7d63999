package com.garrilix.common.event

/** A challenge's outcome sent back to the home screens: its [code], [message] and [data]. */
class ResultEvent(val code: Int, val message: String?, val data: String?)
