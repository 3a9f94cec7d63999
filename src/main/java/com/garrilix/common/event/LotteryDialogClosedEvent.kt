/*
 * Stateless marker event; its type alone is the message.
 */
package com.garrilix.common.event

class LotteryDialogClosedEvent
