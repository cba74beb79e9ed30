package com.teldetro.adskit.nativead.listener

/**
 * Provider-neutral ad events; HuaweiNativeAd relays each matching HMS AdListener callback here,
 * passing failure codes through unchanged.
 */
interface NativeAdListener {
    /**
     * Invoked when the ad is clicked by a user.
     */
    fun onAdClicked()

    /**
     * Invoked when the ad is closed.
     */
    fun onAdClosed()

    /**
     * Invoked when the ad fails to be loaded.
     * @param errorCode indicates the reason for the ad loading failure.
     */
    fun onAdFailed(errorCode: Int)

    /**
     * Invoked when the ad is loaded.
     */
    fun onAdLoaded()

    /**
     * Invoked when the ad is displayed.
     */
    fun onAdOpened()

    /**
     * Triggered when a type of event is tracked or loaded
     */
    fun onAdImpression()

    /**
     * Triggered when an ad leaves an application
     */
    fun onAdLeave() //User Leave The App
}
