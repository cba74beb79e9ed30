/*
 * Mobile service platforms, each paired with a fixed integer value.
 */
package com.teldetro.adskit.utils

enum class PlatformType(
    val value: Int
) {
    GMS(
        0
    ),
    HMS(
        1
    )
}
