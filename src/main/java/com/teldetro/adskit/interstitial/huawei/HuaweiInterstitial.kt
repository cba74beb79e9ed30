/*
 * Adapts a Huawei HMS Ads interstitial to the kit's Interstitial contract by extending the HMS
 * AdListener. The constructor creates the ad, initializes HwAds, sets the ad id and registers this
 * object for callbacks. loadAd sends a default AdParam. Each callback runs the base handler, then
 * forwards to the kit listener if one is set, so events before setInterstitialListener are lost.
 */
package com.teldetro.adskit.interstitial.huawei

import android.content.Context
import android.util.Log

import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.HwAds
import com.huawei.hms.ads.InterstitialAd
import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.interstitial.base.InterstitialCallBack
import com.teldetro.adskit.interstitial.listener.InterstitialAdListener
import com.teldetro.adskit.utils.AdProvider

class HuaweiInterstitial(
    context: Context,
    unitId: String? = null
) : AdListener(),
    InterstitialCallBack<InterstitialAd> {

    private val TAG: String = HuaweiInterstitial::class.java.simpleName

    private val mInterstitial: InterstitialAd

    private var listener: InterstitialAdListener? = null

    init {
        mInterstitial = InterstitialAd(context)
        HwAds.init(context)
        // The unit id is assigned as given; unlike the Google wrapper, no test id replaces a null.
        mInterstitial.adId = unitId
        mInterstitial.adListener = this
    }

    /**
     * Initialized after init so it captures the already assigned ad. It starts as the same object
     * as mInterstitial.
     */
    override var interstitial = mInterstitial

    override val isLoaded: Boolean
        get() = mInterstitial.isLoaded

    override fun setInterstitialListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    override fun loadAd() {
        mInterstitial.loadAd(AdParam.Builder().build())
    }

    override fun show() {
        mInterstitial.show()
    }

    override fun destroy() {

    }

    /** Huawei ad callbacks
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

    override fun onAdFailed(error: Int) {
        super.onAdFailed(error)
        // HMS failure codes are logged under the HUAWEI provider and forwarded unchanged.
        Log.e(TAG, "onAdFailed " + AdsKitUtil.getError(AdProvider.HUAWEI, error))
        listener?.onAdFailed(error)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        listener?.onAdClicked()
    }

    override fun onAdLeave() {
        super.onAdLeave()
        listener?.onAdLeave()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listener?.onAdImpression()
    }

}
