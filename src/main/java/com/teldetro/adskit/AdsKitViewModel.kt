/*
 * Holds the mutable ad settings: context, ad id, platform type and provider. Each one starts as
 * null.
 */
package com.teldetro.adskit

import android.content.Context
import com.teldetro.adskit.utils.AdProvider
import com.teldetro.adskit.utils.PlatformType

class AdsKitViewModel {
    var context: Context? = null
    var adId: String? = null
    var platformType: PlatformType? = null
    var adProvider: AdProvider? = null
}
