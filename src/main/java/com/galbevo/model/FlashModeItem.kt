/*
 * Pairs a flash mode name and integer type with a mutable selected flag.
 */
package com.galbevo.model

data class FlashModeItem(
    val modeName: String,
    val flashType: Int,
    var selectedMode: Boolean
)
