package com.garrilix.common.event

/** Asks the screens showing money to load it again. */
class RefreshEventMessage
