/*
 * Immutable pair of a clicked flag and an integer flash mode.
 */
package com.galbevo.model

data class FlashClickState(val isClicked: Boolean, val flashMode: Int)
