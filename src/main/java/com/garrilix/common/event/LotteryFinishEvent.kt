/*
 * Stateless marker event with no fields; only its type matters.
 */
package com.garrilix.common.event

class LotteryFinishEvent
