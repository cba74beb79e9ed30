/*
 * Adapts a Huawei HMS reward ad to the Rewarded contract, and initializes HwAds each time an
 * instance is built. Unlike the Google adapter, it creates one RewardAd in the constructor and
 * reuses it for every loadAd. loadAd passes rewardAdLoadListener to report load results, and show
 * passes rewardAdStatusListener, which relays open, close, failed-show and reward events. Both
 * relays null-check the public listeners, so a listener that is unset simply misses events.
 */
package com.teldetro.adskit.rewarded.huawei

import android.app.Activity
import android.content.Context
import android.util.Log
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.HwAds
import com.huawei.hms.ads.reward.Reward
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdLoadListener
import com.huawei.hms.ads.reward.RewardAdStatusListener
import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.rewarded.base.RewardedCallBack
import com.teldetro.adskit.rewarded.base.RewardedItem
import com.teldetro.adskit.rewarded.listener.RewardedAdListener
import com.teldetro.adskit.rewarded.listener.RewardedAdLoadListener
import com.teldetro.adskit.utils.AdProvider

class HuaweiReward(context: Context, unitId: String) : RewardedCallBack<RewardAd> {

    private val TAG: String = HuaweiReward::class.java.simpleName

    /**
     * This is the single ad object, and loadAd, isLoaded, show and destroy all use it.
     */
    private var rewardAd: RewardAd = RewardAd(context, unitId)
    var listenerRewardedAdLoad: RewardedAdLoadListener? = null
    var listenerRewardedAd: RewardedAdListener? = null

    init {
        HwAds.init(context)
    }

    /**
     * This is only an initial alias of rewardAd, and none of the methods read it.
     */
    override var reward: RewardAd = rewardAd

    override fun setRewardedAdLoadListener(listener: RewardedAdLoadListener) {
        listenerRewardedAdLoad = listener
    }

    override fun setRewardedAdListener(listener: RewardedAdListener) {
        listenerRewardedAd = listener
    }

    override fun loadAd() {
        // Reloads the same ad object with a default request.
        rewardAd.loadAd(AdParam.Builder().build(), rewardAdLoadListener)
    }

    override fun isLoaded(): Boolean {
        return rewardAd.isLoaded
    }

    override fun show(activity: Activity) {
        rewardAd.show(activity, rewardAdStatusListener)
    }

    override fun destroy() {
        rewardAd.destroy()
    }

    /**
     * This is built during construction, before any outside call to loadAd can use it.
     */
    private var rewardAdLoadListener: RewardAdLoadListener =
        object : RewardAdLoadListener() {
            override fun onRewardedLoaded() {
                super.onRewardedLoaded()
                listenerRewardedAdLoad?.onRewardedLoaded()
            }

            override fun onRewardAdFailedToLoad(errorCode: Int) {
                super.onRewardAdFailedToLoad(errorCode)
                // Logs AdsKitUtil's text for the code, then forwards the code as it is.
                Log.e(TAG, "onAdFailed ${AdsKitUtil.getError(AdProvider.HUAWEI, errorCode)}")
                listenerRewardedAdLoad?.onRewardAdFailedToLoad(errorCode)
            }
        }

    private var rewardAdStatusListener: RewardAdStatusListener =
        object : RewardAdStatusListener() {

            override fun onRewardAdFailedToShow(errorCode: Int) {
                super.onRewardAdFailedToShow(errorCode)
                Log.e(TAG, "onAdFailed ${AdsKitUtil.getError(AdProvider.HUAWEI, errorCode)}")
                listenerRewardedAd?.onRewardAdFailedToShow(errorCode)
            }

            override fun onRewardAdClosed() {
                super.onRewardAdClosed()
                listenerRewardedAd?.onRewardAdClosed()
            }

            override fun onRewardAdOpened() {
                super.onRewardAdOpened()
                listenerRewardedAd?.onRewardAdOpened()
            }

            override fun onRewarded(reward: Reward?) {
                super.onRewarded(reward)
                // If the SDK passes no reward, both amount and name reach the listener as null.
                listenerRewardedAd?.onRewarded(RewardedItem(reward?.amount, reward?.name))
            }
        }

}
