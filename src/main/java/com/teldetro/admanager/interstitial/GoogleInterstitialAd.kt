package com.teldetro.admanager.interstitial

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.teldetro.admanager.AdEventListener
import com.teldetro.admanager.AdProvider

/**
 * This class represents the google interstitial ad implementation.
 * It is a concrete implementation of abstract generic interstitial ad class.
 */
class GoogleInterstitialAd(context: Context, adUnitId: String, val testDeviceId: String = "") : GenericInterstitialAd(adUnitId) {

    var googleInterstitialAd: InterstitialAd

    /**
     * Sets ad unit id and initializes the interstitial ad.
     */
    init {
        this.googleInterstitialAd = InterstitialAd(context)
        super.unitId = adUnitId
        this.googleInterstitialAd.adUnitId = adUnitId
        // Overrides that only call super keep the SDK defaults; just load, close and failure are
        // forwarded to aresAdListener, read when each callback fires.
        this.googleInterstitialAd.adListener = object : AdListener() {

            override fun onAdLoaded() {
                super.onAdLoaded()

                aresAdListener?.onAdLoaded()
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
            }

            override fun onAdOpened() {
                super.onAdOpened()
            }

            override fun onAdClosed() {
                super.onAdClosed()

                aresAdListener?.onAdClosed()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)

                // The raw SDK error code is passed through as text, since the listener takes only
                // a message.
                aresAdListener?.onAdFailedToLoad("Google admob fail reasion code :$errorCode")
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }

        }
    }


    /**
     * Override of base abstract class method
     */
    override fun getAdProviderType(): AdProvider {
        return AdProvider.GOOGLE
    }

    /**
     * Override of base abstract class method
     */
    override fun loadAresAd() {

        // Skips the request while an ad is loaded or a load is still in flight, so repeated calls
        // never start overlapping requests.
        if (!googleInterstitialAd.isLoaded && !googleInterstitialAd.isLoading) {
            this.googleInterstitialAd.loadAd(AdRequest.Builder().addTestDevice(testDeviceId).build())
        }
    }

    /**
     * Override of base abstract class method
     */
    override fun showAd(): Boolean {

        // Returns false without calling show() when no ad has loaded.
        val isReady = isReady()
        if (isReady) {
            this.googleInterstitialAd.show()
        }

        return isReady
    }

    /**
     * Override of base abstract class method
     */
    override fun isReady(): Boolean {
        return this.googleInterstitialAd.isLoaded
    }

}
