package com.garrilix.common.event

/** A finished ad or task for the chat group page whose hashCode is [data]. */
class ChatGroupFinishEvent(val data: Int, val type: Int, val code: Int, val message: String?)
