package com.garrilix.common.bean.walk

/** Message auth passed for the screen whose [position] asked for it. */
class UserVerityEvent(val position: String?)
