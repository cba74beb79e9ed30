/*
 * Callbacks for a shown rewarded ad: it opened, it closed, it failed with a code, or a reward was
 * granted.
 */
package com.teldetro.adskit.rewarded.listener

import com.teldetro.adskit.rewarded.base.RewardedItem

interface RewardedAdListener {
    fun onRewardAdClosed()
    fun onRewardAdFailedToShow(errorCode: Int)
    fun onRewarded(rewardedItem: RewardedItem)
    fun onRewardAdOpened()
}
