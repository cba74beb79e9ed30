/*
 * Lists the ad formats the kit tells apart.
 */
package com.teldetro.adskit.utils

enum class AdFormat {
    BANNER,
    REWARDED,
    INTERSTITIAL,
    NATIVE
}
