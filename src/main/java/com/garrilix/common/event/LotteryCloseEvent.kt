/*
 * Event carrying a single close flag, fixed at construction.
 */
package com.garrilix.common.event

class LotteryCloseEvent(val close: Boolean)
