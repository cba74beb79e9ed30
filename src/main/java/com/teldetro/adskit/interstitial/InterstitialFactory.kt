/*
 * Chooses the interstitial implementation from the view model's provider and platform. An explicit
 * platformType takes precedence; otherwise the platform comes from the context's
 * getAvailablePlatform. FACEBOOK yields FacebookInterstitial on any platform. Any other provider,
 * including null, yields HuaweiInterstitial on HMS and GoogleInterstitial otherwise, which
 * includes the case where no platform could be determined. The context must be non-null, because
 * every branch dereferences it with !!.
 */
package com.teldetro.adskit.interstitial

import com.teldetro.adskit.AdsKitViewModel
import com.teldetro.adskit.interstitial.base.Interstitial
import com.teldetro.adskit.interstitial.facebook.FacebookInterstitial
import com.teldetro.adskit.interstitial.google.GoogleInterstitial
import com.teldetro.adskit.interstitial.huawei.HuaweiInterstitial
import com.teldetro.adskit.utils.AdProvider
import com.teldetro.adskit.utils.getAvailablePlatform
import com.teldetro.adskit.utils.PlatformType

object InterstitialFactory {
    fun createInterstitial(viewModel : AdsKitViewModel): Interstitial {
        val availablePlatform = viewModel.platformType ?: viewModel.context?.getAvailablePlatform()
        return if (PlatformType.HMS == availablePlatform) {
            if(viewModel.adProvider == AdProvider.FACEBOOK) {
                FacebookInterstitial(viewModel.context!!, viewModel.adId)
            }
            else{
                HuaweiInterstitial(viewModel.context!!, viewModel.adId)
            }
        } else {
            if(viewModel.adProvider == AdProvider.FACEBOOK) {
                FacebookInterstitial(viewModel.context!!, viewModel.adId)
            }
            else{
                GoogleInterstitial(viewModel.context!!, viewModel.adId)
            }
        }
    }
}
