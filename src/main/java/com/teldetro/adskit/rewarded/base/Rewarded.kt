/*
 * Common contract for one rewarded ad: register the listeners, load it, check that it is ready,
 * show it on an Activity, then release it.
 */
package com.teldetro.adskit.rewarded.base

import android.app.Activity
import com.teldetro.adskit.rewarded.listener.RewardedAdListener
import com.teldetro.adskit.rewarded.listener.RewardedAdLoadListener

interface Rewarded {

    fun setRewardedAdLoadListener(listener: RewardedAdLoadListener)

    fun setRewardedAdListener(listener: RewardedAdListener)

    fun loadAd()

    fun isLoaded(): Boolean

    fun show(activity: Activity)

    fun destroy()
}
