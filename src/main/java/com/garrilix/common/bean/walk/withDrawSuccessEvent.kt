package com.garrilix.common.bean.walk

/** Posted after a wallet withdraw went through. */
class withDrawSuccessEvent
