package com.teldetro.admanager.interstitial

import com.teldetro.admanager.AbstractAd
import com.teldetro.admanager.AdEventListener
import com.teldetro.admanager.AdType

/**
 * This abstract class declares common functionality
 * for all interstitial ad client to implement.
 * It is a base class for all other specific interstitial ads.
 */
abstract class GenericInterstitialAd(unitId: String) : AbstractAd<AdEventListener>(unitId) {

    /**
     * Override of base abstract class method
     */
    override fun getAresAdType(): AdType {
        // Every interstitial subclass reports this same ad type; providers are told apart only
        // through getAdProviderType.
        return AdType.INTERSTITIAL_AD
    }

    /**
     * Shows the ad if it is ready.
     * Returns whether the ad was ready to be shown.
     */
    abstract fun showAd(): Boolean

    /**
     * Checks the ad object availability.
     */
    abstract fun isReady(): Boolean
}
