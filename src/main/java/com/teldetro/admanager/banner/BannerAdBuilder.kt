package com.teldetro.admanager.banner

import android.content.Context

import com.teldetro.admanager.AdProvider
import com.teldetro.admanager.AresAdModel
import com.teldetro.admanager.GenericAdFactory

/**
 * adSize is a Size code, and every ad built by this factory gets it.
 */
class BannerAdBuilder<S>(val adSize: Int): GenericAdFactory<AbstractBannerAd<S>>() {

    override fun buildAd(aresAdModel: AresAdModel, context: Context, testDeviceId: String): AbstractBannerAd<S> {
        return when(aresAdModel.provider){
            // S is erased at runtime, so this cast never fails.
            AdProvider.GOOGLE -> GoogleBannerAd(aresAdModel.unitId, context, adSize) as AbstractBannerAd<S>
            AdProvider.FACEBOOK -> FacebookBannerAd(aresAdModel.unitId, context, adSize) as AbstractBannerAd<S>
        }
    }

}
