/*
 * Lists the banner sizes a caller can request. GoogleBanner maps each of them to an SDK AdSize.
 */
package com.teldetro.adskit.banner.base

enum class BannerSize(val value: Int) {
    BANNER(0),
    FULL_BANNER(1),
    LARGE_BANNER(2),
    SMART_BANNER(3),
    FLUID(4),
    ADAPTIVE(5)
}
