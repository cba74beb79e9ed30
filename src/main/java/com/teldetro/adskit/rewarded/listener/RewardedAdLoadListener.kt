/*
 * Callbacks reporting whether a rewarded ad load succeeded or failed.
 */
package com.teldetro.adskit.rewarded.listener

interface RewardedAdLoadListener {
    fun onRewardAdFailedToLoad(errorCode: Int)
    fun onRewardedLoaded()
}
