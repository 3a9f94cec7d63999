package com.garrilix.common.event

/** Asks the withdraw screens to close. */
class CloseWithdrawEvent
