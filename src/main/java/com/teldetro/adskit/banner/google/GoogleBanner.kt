/*
 * Wraps a Google Mobile Ads AdView as a Banner. The constructor sets the unit id, size and
 * listener, and each AdListener callback calls the base method before forwarding to an optional
 * BannerAdListener. For ADAPTIVE, a width is measured from the Activity's display and stored in
 * adaptiveSize before the size is resolved. ADAPTIVE with a non-Activity context, or a null size,
 * falls back to the standard BANNER size. Errors are logged through the ADMOB entry, which
 * AdsKitUtil resolves with the Google table.
 */
package com.teldetro.adskit.banner.google

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.banner.base.Banner
import com.teldetro.adskit.banner.base.BannerSize
import com.teldetro.adskit.banner.listener.BannerAdListener
import com.teldetro.adskit.utils.AdProvider

class GoogleBanner(
    context: Context,
    unitId: String?,
    bannerSize: BannerSize?
) : AdListener(), Banner {
    private val TAG = GoogleBanner::class.java.simpleName
    private var listenerBanner: BannerAdListener? = null
    private var banner: AdView = AdView(context)
    /**
     * This is public and mutable, but the private getBannerSize reads it only once, during init.
     */
    var adaptiveSize: AdSize? = null

    /**
     * Runs after the property initializers; an ADAPTIVE size is measured here when the context is
     * an Activity.
     */
    init {
        MobileAds.initialize(context)
        // The return value is ignored, because the result reaches getBannerSize through
        // adaptiveSize. This call must come before the adSize assignment below.
        if (bannerSize == BannerSize.ADAPTIVE && context is Activity) setAdaptiveAdSize(context, banner)
        banner.adUnitId = unitId
        banner.adSize = getBannerSize(bannerSize)
        // Registering this instance means that every SDK callback goes through the overrides
        // below.
        banner.adListener = this
    }

    override fun bannerView(): ViewGroup = banner

    override fun setAdListener(listener: BannerAdListener) {
        listenerBanner = listener
    }

    override fun destroy() {
        this.banner.destroy()
    }

    override fun pause() {
        this.banner.pause()
    }

    override fun resume() {
        this.banner.resume()
    }

    override fun loadAd() {
        this.banner.loadAd(getBannerRequest())
    }

    private fun getBannerRequest(): AdRequest = AdRequest.Builder().build()

    override fun onAdImpression() {
        super.onAdImpression()
        listenerBanner?.onAdImpression()
    }

    /**
     * The SDK's left-application event is reported to the listener as onAdLeave.
     */
    override fun onAdLeftApplication() {
        super.onAdLeftApplication()
        listenerBanner?.onAdLeave()
    }

    override fun onAdClicked() {
        super.onAdClicked()
        listenerBanner?.onAdClicked()
    }

    /**
     * The code is logged with its Google description and then passed unchanged to the listener.
     */
    override fun onAdFailedToLoad(errorCode: Int) {
        super.onAdFailedToLoad(errorCode)
        Log.e(TAG, "onAdFailed ${AdsKitUtil.getError(AdProvider.ADMOB, errorCode)}")
        listenerBanner?.onAdFailed(errorCode)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        listenerBanner?.onAdClosed()
    }

    override fun onAdOpened() {
        super.onAdOpened()
        listenerBanner?.onAdOpened()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        listenerBanner?.onAdLoaded()
    }

    /**
     * The else branch covers a null size, and the trailing ?: covers ADAPTIVE when adaptiveSize
     * was never set, for example when the context is not an Activity.
     */
    private fun getBannerSize(size: BannerSize?): AdSize = when (size) {
        BannerSize.BANNER -> AdSize.BANNER
        BannerSize.FULL_BANNER -> AdSize.FULL_BANNER
        BannerSize.LARGE_BANNER -> AdSize.LARGE_BANNER
        BannerSize.SMART_BANNER -> AdSize.SMART_BANNER
        BannerSize.FLUID -> AdSize.FLUID
        // Only the value stored by setAdaptiveAdSize is used here.
        BannerSize.ADAPTIVE -> adaptiveSize
        else -> AdSize.BANNER
    } ?: AdSize.BANNER


    /**
     * Turns a pixel width into a dp width and asks the SDK for an anchored adaptive size for the
     * current orientation.
     */
    private fun setAdaptiveAdSize(activity: Activity, container: View): AdSize? {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // A view that has not been laid out yet reports a width of 0, as when this is called from
        // init, so the display width is used in that case.
        var adWidthPixels = container.width.toFloat()

        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp: for example, 1080 px at density 2.625 gives 411.43, which toInt
        // truncates to 411.
        val adWidth = (adWidthPixels / density).toInt()
        adaptiveSize =
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)

        return adaptiveSize
    }

}
