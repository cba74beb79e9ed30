/*
 * Keeps a Google and a Facebook interstitial loaded and, once enough time has passed since the
 * last close, shows the preferred provider's ad or falls back to the other. Building the object,
 * closing an ad, or failing to show either ad calls loadAds, which builds a fresh ad through
 * InterstitialAdFactory for each non-empty id and attaches the shared adEventListener. tryToShowAd
 * reads the last-close timestamp from CacheManager, and the listener writes it when an ad closes.
 * The listener also reports to the observer and the caller's listener, then reloads. The companion
 * hands out one shared instance whose settings each buildWith call overwrites.
 */
package com.teldetro.admanager.interstitial

import android.content.Context
import android.util.Log

import com.teldetro.admanager.AdEventListener
import com.teldetro.admanager.AdObserver
import com.teldetro.admanager.AdPriority
import com.teldetro.admanager.AdProvider
import com.teldetro.admanager.AresAdModel
import com.teldetro.ares.helper.CacheManager

import org.koin.core.KoinComponent
import org.koin.core.inject

class InterstitialAdBuilder(var admobAdId: String = "",
                            var facebookAdId: String = "",
                            var context: Context,
                            var adPriority: AdPriority = AdPriority.GOOGLE,
                            var adShowTimeInterval: Long = 3000,
                            var listener: AdEventListener,
                            var testDeviceId: String = "") : KoinComponent {
    private var adObserver: AdObserver? = null
    private var googleInterstitialAd: GoogleInterstitialAd? = null
    private var facebookInterstitialAd: FacebookInterstitialAd? = null
    /**
     * Set to the ad last tried by tryToShowAd; its provider type is what the observer receives on
     * close or failure.
     */
    var currentInterstitialAd: GenericInterstitialAd? = null
    /**
     * Set by the last load event from either provider, so it does not say which of the two ads is
     * ready.
     */
    private var isAdLoaded = false
    val cacheManager: CacheManager by inject()
    private val interstitialAdFactory: InterstitialAdFactory =
        InterstitialAdFactory();

    fun tryToShowAd() {

        // Try the preferred provider first, then fall back to the other one
        if (isTimeToShowAd()) {
            when (adPriority) {
                AdPriority.GOOGLE -> {
                    currentInterstitialAd = googleInterstitialAd
                    // A null ad (its id was empty) yields null here, which counts as a failed show
                    // just like false, so control falls through to the other provider.
                    if (currentInterstitialAd?.showAd() != true) {
                        currentInterstitialAd = facebookInterstitialAd
                        if (currentInterstitialAd?.showAd() != true) {
                            // Neither ad could show, so both are rebuilt and the caller is told
                            // the ad closed, letting it carry on as if one had been dismissed.
                            adObserver?.onAdResult()
                            loadAds()
                            listener.onAdClosed()
                        } else adObserver?.onAdResult()
                    } else adObserver?.onAdResult()
                }
                AdPriority.FACEBOOK -> {
                    currentInterstitialAd = facebookInterstitialAd
                    if (currentInterstitialAd?.showAd() != true) {
                        currentInterstitialAd = googleInterstitialAd
                        if (currentInterstitialAd?.showAd() != true) {
                            adObserver?.onAdResult()
                            loadAds()
                            listener.onAdClosed()
                        } else adObserver?.onAdResult()
                    } else adObserver?.onAdResult()
                }
            }
        } else {
            // Still inside the interval: nothing is shown and the caller continues at once.
            listener.onAdClosed()
            adObserver?.onAdResult()
        }

        // After two failed attempts this is the fallback ad, which may be null.
        currentInterstitialAd?.aresAdListener = adEventListener
    }

    private fun isTimeToShowAd(): Boolean {
        val lastTimeInterstitialAdsWereShown = cacheManager.read(
            LAST_TIME_INTER_SHOWN_TIME_KEY,
            0L
        )

        // With the default 3000 ms, a close stored at 10000 and a current time of 12500, the
        // difference is 2500, which is not more than 3000, so no ad shows; a missing key reads 0L,
        // so the first call passes.
        return System.currentTimeMillis() - lastTimeInterstitialAdsWereShown > adShowTimeInterval
    }

    private fun loadAds() {
        if (admobAdId.isNotEmpty()) {
            // The cast depends on the factory returning GoogleInterstitialAd for
            // AdProvider.GOOGLE; each call replaces the previous ad object, even one that had
            // already loaded.
            googleInterstitialAd = interstitialAdFactory.buildAd(
                AresAdModel(
                    admobAdId,
                    AdProvider.GOOGLE
                ), context, testDeviceId
            ) as GoogleInterstitialAd
            googleInterstitialAd?.aresAdListener = adEventListener
            googleInterstitialAd?.loadAresAd()
        }
        // An empty id leaves whatever ad the field already holds.
        if (facebookAdId.isNotEmpty()) {
            facebookInterstitialAd = interstitialAdFactory.buildAd(
                AresAdModel(
                    facebookAdId,
                    AdProvider.FACEBOOK
                ), context, testDeviceId
            ) as FacebookInterstitialAd
            facebookInterstitialAd?.aresAdListener = adEventListener
            facebookInterstitialAd?.loadAresAd()
        }

    }

    /**
     * One listener serves both providers; it updates this builder's state before relaying each
     * event to the caller's listener.
     */
    private val adEventListener = object : AdEventListener {
        override fun onAdClosed() {
            Log.e("XXXXX", "InterstitialAdBuilder onAdClosed")
            // The interval is measured from this close time, not from when the ad was shown.
            cacheManager.write(LAST_TIME_INTER_SHOWN_TIME_KEY, System.currentTimeMillis())
            currentInterstitialAd?.let { adObserver?.onAdClosed(it.getAdProviderType()) }
            adObserver?.onAdResult()

            loadAds()
            isAdLoaded = false
            listener.onAdClosed()
            super.onAdClosed()
        }

        override fun onAdFailedToLoad(errorMessage: String) {
            Log.e("XXXXX", "InterstitialAdBuilder onAdFailedToLoad")
            currentInterstitialAd?.let { adObserver?.onAdFailed(it.getAdProviderType(), errorMessage) }

            super.onAdFailedToLoad(errorMessage)
            isAdLoaded = false
            listener.onAdFailedToLoad(errorMessage)
        }

        override fun onAdLoaded() {
            Log.e("XXXXX", "InterstitialAdBuilder onAdLoaded")
            super.onAdLoaded()
            isAdLoaded = true
            listener.onAdLoaded()
        }


        override fun onRewarded() {
            super.onRewarded()
        }
    }

    /**
     * Declared after adEventListener and interstitialAdFactory, so both are initialised before
     * loadAds attaches and uses them.
     */
    init {
        loadAds()
    }

    companion object {
        private const val LAST_TIME_INTER_SHOWN_TIME_KEY = "lastAdShownTime"

        /**
         * Holds the single builder shared by every buildWith caller.
         */
        var mInstance: InterstitialAdBuilder? = null

        /**
         * Returns the first instance ever created, built on the application context; later calls
         * hand it their ids, priority, interval and listener, the ids taking effect at its next load.
         */
        fun buildWith(admobAdId: String = "",
                      facebookAdId: String = "",
                      context: Context,
                      adPriority: AdPriority = AdPriority.GOOGLE,
                      adShowTimeInterval: Long = 3000,
                      listener: AdEventListener,
                      testDeviceId: String): InterstitialAdBuilder {
            // Only the first call's context is kept, as the application context, so the singleton
            // does not hold an Activity.
            if (mInstance == null) {
                mInstance = InterstitialAdBuilder(
                    admobAdId,
                    facebookAdId,
                    context.applicationContext,
                    adPriority,
                    adShowTimeInterval,
                    listener,
                    testDeviceId
                )
            }
            return mInstance!!.also {
                it.admobAdId = admobAdId
                it.facebookAdId = facebookAdId
                it.adPriority = adPriority
                it.adShowTimeInterval = adShowTimeInterval
                it.listener = listener
                it.testDeviceId = testDeviceId
            }
        }
    }

    /**
     * Reflects only the most recent load, close or failure event.
     */
    fun isAdLoaded(): Boolean {
        return isAdLoaded

    }


}
