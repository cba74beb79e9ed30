/*
 * Adapts a Google Mobile Ads interstitial to the kit's Interstitial contract by extending
 * AdListener. The constructor creates the ad, initializes MobileAds, sets the unit id and
 * registers this object as the ad listener. loadAd sends a default AdRequest, and show delegates
 * to the SDK. Each SDK callback first runs the base AdListener handler, then forwards to the kit
 * listener if one is set.
 */
package com.teldetro.adskit.interstitial.google

import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.interstitial.base.InterstitialCallBack
import com.teldetro.adskit.interstitial.base.TEST_GOOGLE_INTERSTITIAL_AD_UNIT_ID
import com.teldetro.adskit.interstitial.listener.InterstitialAdListener
import com.teldetro.adskit.utils.AdProvider

class GoogleInterstitial(
    context: Context,
    unitId: String? = null
) : AdListener(),
    InterstitialCallBack<InterstitialAd> {

    private val TAG: String = GoogleInterstitial::class.java.simpleName

    private val mInterstitial: InterstitialAd

    private var listener: InterstitialAdListener? = null

    init {
        mInterstitial = InterstitialAd(context)
        MobileAds.initialize(context)
        // A null unitId falls back to the test unit id, so GoogleInterstitial(ctx) loads test ads.
        mInterstitial.adUnitId = unitId ?: TEST_GOOGLE_INTERSTITIAL_AD_UNIT_ID
        mInterstitial.adListener = this
    }

    /**
     * Must stay below init: property initializers and init blocks run in order, and mInterstitial
     * is assigned only there.
     */
    override var interstitial = mInterstitial

    override val isLoaded: Boolean
        get() = mInterstitial.isLoaded

    override fun setInterstitialListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    override fun loadAd() {
        mInterstitial.loadAd(AdRequest.Builder().build())
    }

    override fun show() {
        mInterstitial.show()
    }

    override fun destroy() {

    }

    /** Google ad callbacks
     *
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        listener?.onAdLoaded()
    }

    override fun onAdOpened() {
        super.onAdOpened()
        listener?.onAdOpened()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        listener?.onAdClosed()
    }

    override fun onAdFailedToLoad(error: Int) {
        super.onAdFailedToLoad(error)
        // The raw int code is logged through AdsKitUtil under the ADMOB provider and passed
        // unchanged to onAdFailed.
        Log.e(TAG, "onAdFailed " + AdsKitUtil.getError(AdProvider.ADMOB, error))
        listener?.onAdFailed(error)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        listener?.onAdClicked()
    }

    override fun onAdLeftApplication() {
        super.onAdLeftApplication()
        // Leaving the app is reported as the kit's onAdLeave.
        listener?.onAdLeave()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listener?.onAdImpression()
    }

}
