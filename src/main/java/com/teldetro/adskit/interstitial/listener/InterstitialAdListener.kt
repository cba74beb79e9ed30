/*
 * Callbacks for the lifecycle of an interstitial ad, with failures reported as an integer code.
 */
package com.teldetro.adskit.interstitial.listener

interface InterstitialAdListener {

    fun onAdLoaded()

    fun onAdImpression()

    fun onAdFailed(errorCode:Int)

    fun onAdOpened()

    fun onAdClicked()

    fun onAdLeave()

    fun onAdClosed()
}
