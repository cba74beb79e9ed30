/*
 * Describes one pager entry: optional Int media and secondary images, description text and type.
 */
package com.galbevo.model

import com.galbevo.util.GalbevoPagerItemType

data class GalbevoPagerItem(
    val mediaImage: Int? = null,
    val secondaryImage: Int? = null,
    val description: String? = null,
    val type: GalbevoPagerItemType? = null
)
