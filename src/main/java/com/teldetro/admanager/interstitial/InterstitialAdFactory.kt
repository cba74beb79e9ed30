/*
 * Maps an AresAdModel's provider to the matching interstitial class, passing along the model's
 * unit id, the context and the test device id.
 */
package com.teldetro.admanager.interstitial

import android.content.Context

import com.teldetro.admanager.AdProvider
import com.teldetro.admanager.AresAdModel
import com.teldetro.admanager.GenericAdFactory

class InterstitialAdFactory : GenericAdFactory<GenericInterstitialAd>() {
    override fun buildAd(aresAdModel: AresAdModel, context: Context, testDeviceId:String): GenericInterstitialAd {
        // With no else branch, this when covers every AdProvider value.
        return when (aresAdModel.provider) {
            AdProvider.GOOGLE -> GoogleInterstitialAd(context, aresAdModel.unitId,testDeviceId)
            AdProvider.FACEBOOK -> FacebookInterstitialAd(context, aresAdModel.unitId,testDeviceId)
        }
    }

}
