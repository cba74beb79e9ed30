/*
 * Wraps a Google Mobile Ads AdView as a banner ad: the init block sets its size, unit id and a
 * listener forwarding load, close and failure events to aresAdListener, and loadAresAd requests an
 * ad.
 */
package com.teldetro.admanager.banner

import android.content.Context
import android.view.ViewGroup

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.teldetro.admanager.AdProvider

class GoogleBannerAd(unitId: String, context: Context, adSize: Int): AbstractBannerAd<AdSize>(unitId, context) {

    private val adView : AdView = AdView(context)

    init {
        // Size and unit id must be set before the first loadAd call.
        adView.adSize = getAdSize(adSize)
        adView.adUnitId = unitId
        adView.adListener = object : com.google.android.gms.ads.AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                aresAdListener?.onAdLoaded()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                aresAdListener?.onAdClosed()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                // Only the numeric error code is passed on, inside the message text.
                aresAdListener?.onAdFailedToLoad("Google banner ad failed to load reason : $errorCode")
            }
        }
    }

    override fun getAdSize(adSize: Int): AdSize {
        // Unrecognised codes fall back to AdSize.BANNER.
        return when(adSize){
            Size().BANNER -> AdSize.BANNER
            Size().LARGE_BANNER -> AdSize.LARGE_BANNER
            Size().MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
            else -> AdSize.BANNER
        }
    }

    override fun getViewGroup(): ViewGroup {
        return adView
    }

    override fun getAdProviderType(): AdProvider {
        return AdProvider.GOOGLE
    }

    override fun loadAresAd() {
        // Each call builds a fresh default request with no extras.
        adView.loadAd(AdRequest.Builder().build())
    }

}
