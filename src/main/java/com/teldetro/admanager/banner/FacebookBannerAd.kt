/*
 * Wraps a Facebook AdView as a banner ad, turning its callbacks into AdEventListener calls and its
 * size code into a fixed-height AdSize.
 */
package com.teldetro.admanager.banner

import android.content.Context
import android.view.ViewGroup

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.teldetro.admanager.AdProvider

class FacebookBannerAd(unitId: String, context: Context, adSize: Int): AbstractBannerAd<AdSize>(unitId, context) {

    /**
     * getAdSize runs during property initialisation; it reads no instance state, so calling it
     * here works.
     */
    private val adView: AdView = AdView(context, unitId, getAdSize(adSize))

    init {

        adView.setAdListener(object : AdListener {
            override fun onError(ad: Ad?, error: AdError?) {
                // The error may be null, in which case the message text embeds null.
                aresAdListener?.onAdFailedToLoad("Facebook banner ad failed to load : ${error?.errorMessage}")
            }

            override fun onAdLoaded(ad: Ad?) {
                aresAdListener?.onAdLoaded()
            }

            // A click is forwarded to the listener as a close.
            override fun onAdClicked(ad: Ad?) {
                aresAdListener?.onAdClosed()
            }

            override fun onLoggingImpression(ad: Ad?) {

            }

        })

    }

    override fun getAdSize(adSize: Int): AdSize {
        // Any code other than the three Size values falls back to BANNER_HEIGHT_50.
        return when(adSize){
            Size().BANNER -> AdSize.BANNER_HEIGHT_50
            Size().LARGE_BANNER -> AdSize.RECTANGLE_HEIGHT_250
            Size().MEDIUM_RECTANGLE -> AdSize.BANNER_HEIGHT_90
            else -> AdSize.BANNER_HEIGHT_50
        }
    }

    override fun getViewGroup(): ViewGroup {
        return adView
    }

    override fun getAdProviderType(): AdProvider {
        return AdProvider.FACEBOOK
    }

    override fun loadAresAd() {
        // Each call issues a new load on the same view.
        adView.loadAd()
    }

}
