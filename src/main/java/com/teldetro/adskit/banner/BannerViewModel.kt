/*
 * Holds the mutable settings read by BannerFactory.createBanner. The context must be set before
 * that call; adId, bannerSize, platformType and adProvider may stay null.
 */
package com.teldetro.adskit.banner

import android.content.Context
import com.teldetro.adskit.banner.base.BannerSize
import com.teldetro.adskit.utils.AdProvider
import com.teldetro.adskit.utils.PlatformType

class BannerViewModel {
    var context: Context? = null
    var adId: String? = null
    var bannerSize: BannerSize? = null
    var platformType: PlatformType? = null
    var adProvider: AdProvider? = null
}
