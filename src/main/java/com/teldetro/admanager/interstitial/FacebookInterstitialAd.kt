package com.teldetro.admanager.interstitial

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.teldetro.admanager.AdEventListener
import com.teldetro.admanager.AdProvider

/**
 * This class represents the facebook interstitial ad implementation.
 * It is a concrete implementation of abstract generic interstitial ad class.
 */
class FacebookInterstitialAd(context: Context?, unitId: String, val testDeviceId: String = "") : GenericInterstitialAd(unitId) {

    private val facebookInterstitialAd: InterstitialAd

    init {
        this.facebookInterstitialAd = InterstitialAd(context, unitId)
        super.unitId = unitId
        // Only load, failure and dismiss events reach aresAdListener; display, click and
        // impression callbacks do nothing. The listener is read when each callback fires, so one
        // set after construction still receives events.
        this.facebookInterstitialAd.setAdListener(object : InterstitialAdListener {

            override fun onInterstitialDisplayed(ad: Ad?) {

            }

            override fun onInterstitialDismissed(ad: Ad?) {
                aresAdListener?.onAdClosed()
            }

            override fun onError(ad: Ad?, error: AdError?) {
                // The SDK may pass a null error, in which case the message ends with "null".
                aresAdListener?.onAdFailedToLoad("Facebook ad fail to load reason : ${error?.errorMessage}")
            }

            override fun onAdLoaded(ad: Ad?) {
                aresAdListener?.onAdLoaded()
            }

            override fun onAdClicked(ad: Ad?) {

            }

            override fun onLoggingImpression(ad: Ad?) {

            }

        })

        AdSettings.addTestDevice(testDeviceId)
    }

    /**
     * Override of base abstract class method
     */
    override fun getAdProviderType(): AdProvider {
        return AdProvider.FACEBOOK
    }

    /**
     * Override of base abstract class method
     */
    override fun loadAresAd() {
        // Skips the request while an ad is already loaded, so a ready ad is not replaced.
        if (!this.facebookInterstitialAd.isAdLoaded) {
            this.facebookInterstitialAd.loadAd()
        }
    }

    /**
     * Override of base abstract class method
     */
    override fun showAd(): Boolean {

        val isReady = isReady()

        // Shows only a loaded ad; the caller learns from the return value whether anything was
        // shown.
        if (isReady) {
            this.facebookInterstitialAd.show()
        }

        return isReady
    }

    /**
     * Override of base abstract class method
     */
    override fun isReady(): Boolean {
        return this.facebookInterstitialAd.isAdLoaded
    }

}
