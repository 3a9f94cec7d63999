package com.garrilix.common.event

import com.garrilix.common.bean.walk.TabBean

/** Asks the launcher to leave tab [from] for tab [to]. */
class TabSwitchEvent(val from: TabBean, val to: TabBean)
