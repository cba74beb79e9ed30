/*
 * Describes one ad placement. Every field is nullable and defaults to null.
 */
package com.galbevo.model

data class AdPlatform(
    val placement_name: String? = null,
    val placement_key: String? = null,
    val provider: String? = null,
    val status: Boolean? = null,
    val priority: Int? = null,
    val unitid_list: List<String>? = null,
    val platform_status: Boolean? = null
)
