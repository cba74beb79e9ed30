/*
 * Kinds of colour adjustment the adjust screen offers.
 */
package com.galbevo.util

enum class AdjustType {
    BRIGHTNESS, CONTRAST, SATURATION, HUE, EXPOSURE
}
