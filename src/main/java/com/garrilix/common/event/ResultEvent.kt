// placeholder: ResultEvent (owned by #10)
package com.garrilix.common.event

class ResultEvent(val code: Int, val message: String?, val data: String?)
