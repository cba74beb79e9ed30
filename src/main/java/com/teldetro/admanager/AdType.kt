/*
 * Ad formats; banner ads report BANNER_AD as their type.
 */
package com.teldetro.admanager

enum class AdType {
    NATIVE_AD,
    BANNER_AD,
    INTERSTITIAL_AD,
    REWARDED_AD
}
