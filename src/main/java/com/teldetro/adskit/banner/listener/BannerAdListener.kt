/*
 * Callbacks a banner forwards to its client for each ad event.
 */
package com.teldetro.adskit.banner.listener

interface BannerAdListener {
    fun onAdClosed()
    fun onAdFailed(errorCode: Int)
    fun onAdOpened()
    fun onAdLoaded()
    fun onAdClicked()
    fun onAdLeave()
    fun onAdImpression()
}
