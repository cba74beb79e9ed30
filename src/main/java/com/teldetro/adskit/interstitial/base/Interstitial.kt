/*
 * Network-neutral interstitial contract that callers drive through listener registration, loading,
 * isLoaded checks, showing and destroy.
 */
package com.teldetro.adskit.interstitial.base

import com.teldetro.adskit.interstitial.listener.InterstitialAdListener

interface Interstitial {
    val isLoaded: Boolean
    fun setInterstitialListener(listener: InterstitialAdListener)
    fun loadAd()
    fun show()
    fun destroy()
}
