/*
 * Reports an ad result, or a named provider's failure or close.
 */
package com.teldetro.admanager

interface AdObserver {

    fun onAdResult()

    fun onAdFailed(provider: AdProvider, errorMessage: String)

    fun onAdClosed(provider: AdProvider)

}
