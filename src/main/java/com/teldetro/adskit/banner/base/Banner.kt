/*
 * Defines the shared contract, so callers can show, load, listen to, pause, resume and destroy any
 * provider's banner the same way.
 */
package com.teldetro.adskit.banner.base

import android.view.ViewGroup
import com.teldetro.adskit.banner.listener.BannerAdListener

interface Banner {
    fun bannerView(): ViewGroup
    fun loadAd()
    fun setAdListener(listener: BannerAdListener)
    fun destroy()
    fun pause()
    fun resume()
}
