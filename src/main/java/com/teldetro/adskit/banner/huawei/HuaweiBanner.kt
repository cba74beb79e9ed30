/*
 * Wraps an HMS BannerView behind the library's Banner interface, setting its unit id and size once
 * at construction and registering itself as the view's AdListener. Each HMS callback first runs
 * the base AdListener implementation and then forwards the event to the BannerAdListener given
 * through setAdListener. That listener is read when each callback fires, so events that arrive
 * before one is set are not forwarded. Failures are also logged with a message from
 * AdsKitUtil.getError for the HUAWEI provider. Callers drive the view's lifecycle through pause,
 * resume and destroy.
 */
package com.teldetro.adskit.banner.huawei

import android.content.Context
import android.util.Log
import android.view.ViewGroup

import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.HwAds
import com.huawei.hms.ads.banner.BannerView
import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.banner.base.Banner
import com.teldetro.adskit.banner.base.BannerSize
import com.teldetro.adskit.banner.listener.BannerAdListener
import com.teldetro.adskit.utils.AdProvider

internal class HuaweiBanner(context: Context, unitId: String?, bannerSize: BannerSize?) : AdListener(), Banner {

    private val TAG = HuaweiBanner::class.java.simpleName
    private val banner = BannerView(context)
    private var listenerBanner : BannerAdListener? = null

    init {
        // The HMS ads SDK is initialised on every construction, before the view is configured.
        HwAds.init(context)
        banner.adId = unitId
        banner.bannerAdSize = getBannerSize(bannerSize)
        // With this object as listener, every HMS event passes through the overrides below before
        // reaching listenerBanner.
        banner.adListener = this
    }
    override fun bannerView(): ViewGroup {
        return banner
    }

    override fun destroy() {
        banner.destroy()
    }

    override fun pause() {
        banner.pause()
    }

    override fun resume() {
        banner.resume()
    }

    override fun loadAd() {
        banner.loadAd(getBannerRequest())
    }

    private fun getBannerRequest(): AdParam? {
        // Each loadAd call builds a fresh request with no custom parameters.
        return AdParam.Builder().build()
    }

    override fun setAdListener(listener: BannerAdListener) {
       listenerBanner = listener
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listenerBanner?.onAdImpression()
    }

    override fun onAdFailed(errorCode: Int) {
        super.onAdFailed(errorCode)
        Log.e(TAG, "onAdFailed ${AdsKitUtil.getError(AdProvider.HUAWEI,errorCode)}")
        listenerBanner?.onAdFailed(errorCode)
    }

    override fun onAdLeave() {
        super.onAdLeave()
        listenerBanner?.onAdLeave()
    }

    override fun onAdClicked() {
        super.onAdClicked()
        listenerBanner?.onAdClicked()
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
     * ADAPTIVE has no separate HMS constant here and shares BANNER_SIZE_SMART with SMART_BANNER,
     * while null falls back to 320x50, the same as BANNER.
     */
    private fun getBannerSize(size: BannerSize?): BannerAdSize? {
        return when (size) {
            BannerSize.BANNER -> {
                BannerAdSize.BANNER_SIZE_320_50
            }
            BannerSize.FULL_BANNER -> {
                BannerAdSize.BANNER_SIZE_468_60
            }
            BannerSize.LARGE_BANNER -> {
                BannerAdSize.BANNER_SIZE_320_100
            }
            BannerSize.SMART_BANNER -> {
                BannerAdSize.BANNER_SIZE_SMART
            }
            BannerSize.FLUID -> {
                BannerAdSize.BANNER_SIZE_DYNAMIC
            }
            BannerSize.ADAPTIVE -> {
                BannerAdSize.BANNER_SIZE_SMART
            }
            null -> {
                BannerAdSize.BANNER_SIZE_320_50
            }
        }
    }
}
