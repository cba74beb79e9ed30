// Stand-in for Huawei HMS ads (ads-lite, not served here): the rewarded ad's load callback.
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) {
    }

    public void onRewardedLoaded() {
    }
}
