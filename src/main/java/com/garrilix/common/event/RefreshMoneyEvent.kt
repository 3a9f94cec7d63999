package com.garrilix.common.event

/** Asks the pages showing the balance to reload it. */
class RefreshMoneyEvent
