/*
 * Ad networks the kit supports, each paired with a fixed integer value.
 */
package com.teldetro.adskit.utils

enum class AdProvider(
    val value: Int
) {
    ADMOB(
        0
    ),
    FACEBOOK(
        1
    ),
    HUAWEI(
        2
    )
}
