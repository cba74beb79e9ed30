/*
 * Chooses which Banner implementation to build from a BannerViewModel. A FACEBOOK provider always
 * gets a FacebookBanner. Otherwise an HMS platform gets a HuaweiBanner, and any other platform,
 * including an undetermined one, gets a GoogleBanner.
 */
package com.teldetro.adskit.banner

import com.teldetro.adskit.banner.base.Banner
import com.teldetro.adskit.banner.facebook.FacebookBanner
import com.teldetro.adskit.banner.google.GoogleBanner
import com.teldetro.adskit.banner.huawei.HuaweiBanner
import com.teldetro.adskit.utils.AdProvider
import com.teldetro.adskit.utils.PlatformType
import com.teldetro.adskit.utils.getAvailablePlatform

object BannerFactory {

    fun createBanner(viewModel: BannerViewModel): Banner {
        val huawei = PlatformType.HMS
        // An explicit platformType takes priority. The platform is detected from the context only
        // when platformType is null, and a null context leaves platform null, which leads to the
        // Google branch.
        val platform = viewModel.platformType ?: viewModel.context?.getAvailablePlatform()
        return if (huawei == platform) {
            if (viewModel.adProvider == AdProvider.FACEBOOK) {
                // Every branch dereferences context with !!, so a null context throws
                // NullPointerException whichever banner is chosen.
                FacebookBanner(context = viewModel.context!!, viewModel.adId)
            } else {
                HuaweiBanner(
                    viewModel.context!!,
                    viewModel.adId,
                    viewModel.bannerSize
                )
            }
        } else {
            if (viewModel.adProvider == AdProvider.FACEBOOK) {
                FacebookBanner(context = viewModel.context!!, viewModel.adId)
            } else {
                GoogleBanner(
                    context = viewModel.context!!,
                    unitId = viewModel.adId,
                    bannerSize = viewModel.bannerSize
                )
            }
        }
    }
}
