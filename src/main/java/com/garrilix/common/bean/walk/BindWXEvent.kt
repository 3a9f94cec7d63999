package com.garrilix.common.bean.walk

/** The WeChat auth [code] for the screen whose [position] asked for it. */
class BindWXEvent(val code: String?, val position: String?)
