package com.garrilix.common.event

/** A reward video of ad [position] was watched to the end. */
class WatchVideoEvent(val position: Int)
