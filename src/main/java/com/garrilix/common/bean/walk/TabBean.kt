/*
 * Used as both ends of a TabSwitchEvent; id starts at 0 and name at null.
 */
package com.garrilix.common.bean.walk

/** A tab of the launcher: its id and its title. */
class TabBean {
    var id = 0
    var name: String? = null
}
