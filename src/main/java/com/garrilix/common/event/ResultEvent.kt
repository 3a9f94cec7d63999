package com.garrilix.common.event

/** A challenge's outcome sent back to the home screens: [code] 1 passed, else failed; [message] its words; [data] the number of the level passed. */
class ResultEvent(val code: Int, val message: String?, val data: String?)
