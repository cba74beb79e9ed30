// Stand-in for Huawei HMS ads (ads-lite, not served here): the rewarded ad's show callback.
package com.huawei.hms.ads.reward;

public abstract class RewardAdStatusListener {
    public static final int ERROR_CODE_NOT_LOADED = 1;

    public void onRewardAdClosed() {
    }

    public void onRewardAdFailedToShow(int errorCode) {
    }

    public void onRewardAdOpened() {
    }

    public void onRewarded(Reward reward) {
    }
}
