/*
 * Ad event callbacks; each defaults to a no-op, so override selectively.
 */
package com.teldetro.admanager

interface AdEventListener {

    fun onAdClosed(){}

    fun onAdLoaded(){}

    fun onRewarded(){}

    fun onAdFailedToLoad(reason : String){}

}
