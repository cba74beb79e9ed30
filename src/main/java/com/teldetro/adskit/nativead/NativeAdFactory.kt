/*
 * Picks the NativeAd implementation for a view model from its ad provider and platform. A FACEBOOK
 * provider always gets the Audience Network ad. Otherwise an HMS platform gets the Huawei ad, and
 * any other platform, including an unresolved one, gets the Google ad.
 */
package com.teldetro.adskit.nativead

import com.teldetro.adskit.AdsKitViewModel
import com.teldetro.adskit.nativead.base.NativeAd
import com.teldetro.adskit.nativead.facebook.FacebookNativeAd
import com.teldetro.adskit.nativead.google.GoogleNativeAd
import com.teldetro.adskit.nativead.huawei.HuaweiNativeAd
import com.teldetro.adskit.utils.AdProvider
import com.teldetro.adskit.utils.PlatformType
import com.teldetro.adskit.utils.getAvailablePlatform

object NativeAdFactory {

    fun createNativeAd(viewModel: AdsKitViewModel): NativeAd {
        // An explicit platformType takes priority; the platform is detected from the context only
        // when that is null. Every branch below then requires viewModel.context to be set.
        val currentPlatform =  if(viewModel.platformType!=null) viewModel.platformType else if(viewModel.context!=null)viewModel.context!!.getAvailablePlatform() else null
       return  if(PlatformType.HMS==currentPlatform){
            // A null adId becomes an empty string here, while the Huawei and Google constructors
            // receive the adId as it is.
            if (viewModel.adProvider == AdProvider.FACEBOOK) {
                FacebookNativeAd(viewModel.context!!, viewModel.adId.orEmpty())
            }else{
                HuaweiNativeAd(viewModel.context!!, viewModel.adId)
            }
        }else{
           if (viewModel.adProvider == AdProvider.FACEBOOK) {
               FacebookNativeAd(viewModel.context!!, viewModel.adId.orEmpty())
           }else{
               GoogleNativeAd(viewModel.context!!, viewModel.adId)
           }
       }

    }

}
