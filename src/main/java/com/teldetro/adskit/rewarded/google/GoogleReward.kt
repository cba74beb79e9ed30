/*
 * Adapts a Google Mobile Ads rewarded ad to the Rewarded contract, and initializes the SDK each
 * time an instance is built. loadAd replaces the wrapped ad with a fresh one and requests it with
 * adLoadCallback, which forwards success or failure to the load listener. show passes adCallback,
 * which forwards open, close, failed-show and earned-reward events to the ad listener. Both
 * listeners are public and optional, and events that arrive while a listener is null are dropped.
 */
package com.teldetro.adskit.rewarded.google

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.rewarded.base.RewardedCallBack
import com.teldetro.adskit.rewarded.base.RewardedItem
import com.teldetro.adskit.rewarded.listener.RewardedAdListener
import com.teldetro.adskit.rewarded.listener.RewardedAdLoadListener
import com.teldetro.adskit.utils.AdProvider

class GoogleReward(private val context: Context, private val unitId: String) : RewardedCallBack<RewardedAd> {

    private val TAG: String = GoogleReward::class.java.simpleName

    /**
     * This instance is never loaded itself, so isLoaded and show act on it until the first loadAd
     * replaces it.
     */
    private var rewardedAd: RewardedAd = RewardedAd(context, unitId)
    var listenerRewardedAdLoad: RewardedAdLoadListener? = null
    var listenerRewardedAd: RewardedAdListener? = null

    init {
        MobileAds.initialize(context)
    }

    /**
     * The same instance as rewardedAd, renewed by each loadAd. loadAd, isLoaded and show all use
     * rewardedAd, so assigning reward does not change which ad is loaded or shown.
     */
    override var reward: RewardedAd = rewardedAd

    override fun setRewardedAdLoadListener(listener: RewardedAdLoadListener) {
        listenerRewardedAdLoad = listener
    }

    override fun setRewardedAdListener(listener: RewardedAdListener) {
        listenerRewardedAd = listener
    }

    override fun loadAd() {
        // An ad object serves one show, so each load starts on a new one.
        rewardedAd = RewardedAd(context, unitId).also { reward = it }
        // The request is a default one with no targeting, and its outcome arrives on
        // adLoadCallback.
        rewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)
    }

    override fun isLoaded(): Boolean {
        return rewardedAd.isLoaded
    }

    override fun show(activity: Activity) {
        // Shows the ad made by the latest loadAd, and its callbacks go to adCallback.
        rewardedAd.show(activity, adCallback)
    }

    override fun destroy() {
    }

    /**
     * This is set during construction after init, so it exists before any outside call to loadAd.
     */
    private var adLoadCallback: RewardedAdLoadCallback =
        object : RewardedAdLoadCallback() {
            override fun onRewardedAdFailedToLoad(errorCode: Int) {
                super.onRewardedAdFailedToLoad(errorCode)
                // Logs the provider's error text, then hands the raw code on unchanged.
                Log.e(
                    TAG, "onAdFailed ${
                        AdsKitUtil.getError(AdProvider.ADMOB, errorCode)
                    }"
                )
                listenerRewardedAdLoad?.onRewardAdFailedToLoad(errorCode)
            }

            override fun onRewardedAdLoaded() {
                super.onRewardedAdLoaded()
                listenerRewardedAdLoad?.onRewardedLoaded()
            }
        }

    private var adCallback: RewardedAdCallback =
        object : RewardedAdCallback() {
            override fun onUserEarnedReward(item: RewardItem) {
                // Maps the SDK's amount and type into RewardedItem's amount and name.
                listenerRewardedAd?.onRewarded(RewardedItem(item.amount, item.type))
            }

            override fun onRewardedAdFailedToShow(errorCode: Int) {
                super.onRewardedAdFailedToShow(errorCode)
                Log.e(
                    TAG, "onAdFailed ${
                        AdsKitUtil.getError(AdProvider.ADMOB, errorCode)
                    }"
                )
                // Show failures go to the ad listener, not to the load listener.
                listenerRewardedAd?.onRewardAdFailedToShow(errorCode)
            }

            override fun onRewardedAdClosed() {
                super.onRewardedAdClosed()
                listenerRewardedAd?.onRewardAdClosed()
            }

            override fun onRewardedAdOpened() {
                super.onRewardedAdOpened()
                listenerRewardedAd?.onRewardAdOpened()
            }
        }

}
