/*
 * Loads AdMob native ads for one ad unit and builds their views. The init block initialises the
 * SDK and builds a single AdLoader whose callbacks feed listener and admobNativeAd. Each loadAd
 * call sends a fresh request, and the ad that arrives replaces and destroys the previous one.
 * inflateAdView then fills a layout from whichever ad is current, so it should be called after a
 * load has succeeded.
 */
package com.teldetro.adskit.nativead.google

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.R
import com.teldetro.adskit.nativead.base.NativeAd
import com.teldetro.adskit.nativead.listener.NativeAdListener
import com.teldetro.adskit.utils.AdProvider

/**
 * Wraps one AdMob native ad unit, like its Facebook and Huawei siblings: one loader, the newest
 * loaded ad kept (the previous one destroyed), passed to admobNativeAd and shown by inflateAdView.
 */
class GoogleNativeAd(context: Context, adId: String?) : NativeAd {
    private val TAG = GoogleNativeAd::class.java.simpleName
    override var facebookNativeAd: ((com.facebook.ads.NativeAd) -> Unit)? = null
    override var admobNativeAd: ((UnifiedNativeAd) -> Unit)? = null
    override var huaweiNativeAd: ((com.huawei.hms.ads.nativead.NativeAd) -> Unit)? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var currentNativeAd: UnifiedNativeAd? = null
    var listener: NativeAdListener? = null
    /**
     * Built once in init and reused by every loadAd call.
     */
    private val adLoader: AdLoader

    init {
        // Initialises the Mobile Ads SDK before the loader is built.
        MobileAds.initialize(context)
        adLoader = AdLoader.Builder(context, adId)
            .forUnifiedNativeAd { nativeAd ->
                currentNativeAd?.destroy()
                currentNativeAd = nativeAd
                // The listener hears about the load before the ad itself is handed to
                // admobNativeAd.
                listener?.onAdLoaded()
                admobNativeAd?.invoke(nativeAd)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    // Logs the readable error from AdsKitUtil, then passes the raw code on.
                    Log.e(TAG, "onAdFailed " + AdsKitUtil.getError(AdProvider.ADMOB, errorCode))
                    listener?.onAdFailed(errorCode)
                }

                override fun onAdClicked() {
                    listener?.onAdClicked()
                }

                override fun onAdClosed() {
                    listener?.onAdClosed()
                }

                override fun onAdOpened() {
                    listener?.onAdOpened()
                }

                override fun onAdImpression() {
                    listener?.onAdImpression()
                }

                override fun onAdLeftApplication() {
                    listener?.onAdLeave()
                }
            })
            .build()
    }

    override fun setNativeAdListener(listener: NativeAdListener) {
        this.listener = listener
    }

    override fun loadAd() {
        // Sends a new request each time. The result arrives through the loader's callbacks, not as
        // a return value.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * An unpopulated layout until an ad has loaded.
     */
    override fun inflateAdView(): View {
        // Inflated without a parent, so the root's layout params from XML are not applied.
        val adView = inflater.inflate(R.layout.native_ad_google, null) as UnifiedNativeAdView
        currentNativeAd?.let { nativeAd ->
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.bodyView as TextView).text = nativeAd.body
            (adView.callToActionView as Button).text = nativeAd.callToAction
            // Registers the ad after its asset views are set, so clicks and impressions are
            // tracked on them.
            adView.setNativeAd(nativeAd)
        }
        return adView
    }

    override fun destroy() {
        // Destroys only the current ad. The loader stays usable for later loadAd calls.
        currentNativeAd?.destroy()
    }
}
