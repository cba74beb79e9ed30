// Stand-in for Google Mobile Ads 19.x (play-services-ads, not served here): the rewarded ad's load callback.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
