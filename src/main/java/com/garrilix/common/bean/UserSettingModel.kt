/*
 * Constructor defaults give an empty aboutList and an id of 0.
 */
package com.garrilix.common.bean

class UserSettingModel {
    data class Result(val aboutList: List<AboutItem> = emptyList())

    data class AboutItem(val id: Int = 0, val url: String? = null)
}
