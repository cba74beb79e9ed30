/*
 * Extends Interstitial so callers can reach the wrapped network ad object of type T.
 */
package com.teldetro.adskit.interstitial.base

interface InterstitialCallBack<T> : Interstitial {
    var interstitial: T
}
