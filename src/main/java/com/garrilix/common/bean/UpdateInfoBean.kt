/*
 * The defaults describe no update: hasUpdate is false, with no version or url.
 */
package com.garrilix.common.bean

data class UpdateInfoBean(
    val hasUpdate: Boolean = false,
    val latestVersion: String? = null,
    val url: String? = null
)
