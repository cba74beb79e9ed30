/*
 * Adapts an Audience Network rewarded video to the Rewarded contract, and registers the class
 * itself as the video's listener in init. loadAd, isLoaded, show and destroy go straight to the
 * wrapped ad. The SDK's callbacks are translated for two optional listeners: load results go to
 * the load listener and show events go to the ad listener. Events that arrive while a listener is
 * unset are dropped.
 */
package com.teldetro.adskit.rewarded.facebook

import android.app.Activity
import android.content.Context
import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.rewarded.base.RewardedCallBack
import com.teldetro.adskit.rewarded.base.RewardedItem
import com.teldetro.adskit.rewarded.listener.RewardedAdListener
import com.teldetro.adskit.rewarded.listener.RewardedAdLoadListener
import com.teldetro.adskit.utils.AdProvider

class FacebookReward(context: Context, unitId: String) :
    RewardedCallBack<RewardedVideoAd>, RewardedVideoAdListener {

    private val TAG: String = FacebookReward::class.java.simpleName

    /**
     * This one ad object serves the wrapper's whole life, and every load reuses it.
     */
    private var rewardedAd: RewardedVideoAd = RewardedVideoAd(context, unitId)

    private var listenerRewardedAdLoad: RewardedAdLoadListener? = null
    private var listenerRewardedAd: RewardedAdListener? = null

    init {
        AudienceNetworkAds.initialize(context)
        rewardedAd.setAdListener(this)
    }

    /**
     * This starts as the same object as rewardedAd, and assigning a new value does not redirect
     * loadAd or show.
     */
    override var reward: RewardedVideoAd = rewardedAd

    override fun setRewardedAdLoadListener(listener: RewardedAdLoadListener) {
        listenerRewardedAdLoad = listener
    }

    override fun setRewardedAdListener(listener: RewardedAdListener) {
        listenerRewardedAd = listener
    }

    override fun loadAd() {
        rewardedAd.loadAd()
    }

    override fun isLoaded(): Boolean {
        return rewardedAd.isAdLoaded
    }

    override fun show(activity: Activity) {
        // The activity is ignored, because this SDK's show takes no arguments.
        rewardedAd.show()
    }

    override fun destroy() {
        rewardedAd.destroy()
    }

    override fun onRewardedVideoClosed() {
        listenerRewardedAd?.onRewardAdClosed()
    }

    override fun onRewardedVideoCompleted() {
        // Completion is reported as the reward event, with an empty RewardedItem.
        listenerRewardedAd?.onRewarded(RewardedItem(null, null))
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        // A null error is swallowed: nothing is logged and the load listener is not told.
        adError?.let {
            Log.e(
                TAG, "onAdFailed ${
                    AdsKitUtil.getError(AdProvider.FACEBOOK, adError.errorCode)
                }"
            )
            listenerRewardedAdLoad?.onRewardAdFailedToLoad(adError.errorCode)
        }
    }

    override fun onAdLoaded(ad: Ad?) {
        listenerRewardedAdLoad?.onRewardedLoaded()
    }

    override fun onAdClicked(ad: Ad?) {
    }

    override fun onLoggingImpression(ad: Ad?) {
        // The impression callback, not a separate open callback, is what reports the ad as opened.
        listenerRewardedAd?.onRewardAdOpened()
    }
}
