/*
 * Wraps an Audience Network AdView as a Banner with the fixed BANNER_HEIGHT_50 size, and forwards
 * the SDK callbacks to a BannerAdListener. The instance registers itself as the AdView's listener
 * during construction, so setAdListener only changes where events are forwarded.
 */
package com.teldetro.adskit.banner.facebook

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.banner.base.Banner
import com.teldetro.adskit.banner.listener.BannerAdListener
import com.teldetro.adskit.utils.AdProvider

class FacebookBanner(context: Context, unitId: String?) : Banner, AdListener {

    private val TAG = FacebookBanner::class.java.simpleName
    /**
     * This stays null until setAdListener is called. Every forward goes through ?., so events that
     * arrive earlier are dropped.
     */
    private var listenerBanner: BannerAdListener? = null
    private var banner: AdView

    init {
        banner = AdView(context, unitId, AdSize.BANNER_HEIGHT_50)
        // The SDK is initialised again for each new instance, after the AdView has been created.
        AudienceNetworkAds.initialize(context)
        banner.setAdListener(this)
    }

    override fun bannerView(): ViewGroup = banner
    override fun destroy() {
        banner.destroy()
    }

    /**
     * This provider has no pause or resume, so these calls do nothing.
     */
    override fun pause() {/**unsupported**/
    }

    override fun resume() {/**unsupported**/
    }

    override fun loadAd() {
        banner.loadAd()
    }

    override fun setAdListener(listener: BannerAdListener) {
        listenerBanner = listener
    }

    override fun onAdClicked(ad: Ad?) {
        listenerBanner?.onAdClicked()
    }

    /**
     * A null adError produces neither a log line nor a listener call. A non-null error is logged
     * with the Facebook table and its code is passed on.
     */
    override fun onError(ad: Ad?, adError: AdError?) {
        adError?.let {
            Log.e(TAG, "onAdFailed ${AdsKitUtil.getError(AdProvider.FACEBOOK, it.errorCode)}")
            listenerBanner?.onAdFailed(it.errorCode)
        }
    }

    override fun onAdLoaded(ad: Ad?) {
        listenerBanner?.onAdLoaded()

    }

    /**
     * The SDK's impression-logging callback is reported to the listener as an impression.
     */
    override fun onLoggingImpression(ad: Ad?) {
        listenerBanner?.onAdImpression()

    }
}
