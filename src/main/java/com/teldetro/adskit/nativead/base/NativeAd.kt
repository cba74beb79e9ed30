/*
 * Common contract for native ads across providers. Callers set a listener, call loadAd, inflate a
 * view once the ad is loaded, and finally destroy it; the typed callbacks expose each provider's
 * raw ad object.
 */
package com.teldetro.adskit.nativead.base

import android.view.View
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.teldetro.adskit.nativead.listener.NativeAdListener

interface NativeAd {
    var facebookNativeAd:((com.facebook.ads.NativeAd) -> Unit)?
    var admobNativeAd:((UnifiedNativeAd) -> Unit)?
    var huaweiNativeAd:((com.huawei.hms.ads.nativead.NativeAd) -> Unit)?

    fun setNativeAdListener(listener: NativeAdListener)

    fun loadAd()

    fun inflateAdView(): View

    fun destroy()
}
