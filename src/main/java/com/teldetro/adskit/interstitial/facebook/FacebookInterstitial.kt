/*
 * Adapts an Audience Network interstitial to the kit's Interstitial contract. The constructor
 * builds the SDK ad, initializes Audience Network and registers this object as the ad's listener.
 * After that, load, show and destroy delegate straight to the SDK, and its callbacks become
 * InterstitialAdListener calls. Events that arrive before a listener is set are dropped.
 */
package com.teldetro.adskit.interstitial.facebook

import android.content.Context
import android.util.Log

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.interstitial.base.InterstitialCallBack
import com.teldetro.adskit.interstitial.listener.InterstitialAdListener
import com.teldetro.adskit.utils.AdProvider

class FacebookInterstitial(
    context: Context,
    unitId: String? = null
) : com.facebook.ads.InterstitialAdListener,
    InterstitialCallBack<InterstitialAd> {

    private val TAG: String = FacebookInterstitial::class.java.simpleName

    private val mInterstitial: com.facebook.ads.InterstitialAd

    private var listener: InterstitialAdListener? = null

    init {
        // The unit id is passed as given, with no test-id fallback.
        mInterstitial = InterstitialAd(context, unitId)
        AudienceNetworkAds.initialize(context)
        mInterstitial.setAdListener(this)
    }

    /**
     * Declared after init so that mInterstitial is already assigned when this runs. Reassigning
     * this var does not change mInterstitial, which every method uses.
     */
    override var interstitial = mInterstitial

    override val isLoaded: Boolean
        get() = mInterstitial.isAdLoaded

    override fun setInterstitialListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    override fun loadAd() {
        mInterstitial.loadAd()
    }

    override fun show() {
        mInterstitial.show()
    }

    override fun destroy() {
        mInterstitial.destroy()
    }

    /** Facebook Audience Network callbacks
     *
     */
    override fun onInterstitialDisplayed(ad: Ad?) {
        listener?.onAdOpened()
    }

    override fun onAdClicked(ad: Ad?) {
        listener?.onAdClicked()
    }

    override fun onInterstitialDismissed(ad: Ad?) {
        listener?.onAdClosed()
    }

    override fun onError(ad: Ad?, error: AdError?) {
        // A null error is ignored: nothing is logged and the listener gets no onAdFailed.
        error?.let {
            Log.e(TAG, "onAdFailed " + AdsKitUtil.getError(AdProvider.FACEBOOK, error.errorCode))
            listener?.onAdFailed(error.errorCode)
        }
    }

    override fun onAdLoaded(ad: Ad?) {
        listener?.onAdLoaded()
    }

    /**
     * The SDK's impression-logging callback is reported as onAdImpression.
     */
    override fun onLoggingImpression(ad: Ad?) {
        listener?.onAdImpression()
    }
}
