// Stand-in for Google Mobile Ads 19.x (play-services-ads, not served here): the rewarded ad; it shows as the plain closable standin.AdScreen and
// closing it earns one "reward".
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import standin.PlaceholderAd;

/**
 * Unlike the real ad, each close here earns a fixed reward (type "reward", amount 1) just before
 * onRewardedAdClosed, however little the user watched.
 */
public final class RewardedAd {
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        PlaceholderAd.load(adUnitId, () -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        }, callback::onRewardedAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            callback.onRewardedAdFailedToShow(RewardedAdCallback.ERROR_CODE_NOT_READY);
            return;
        }
        loaded = false;
        PlaceholderAd.show(activity, callback::onRewardedAdOpened, () -> {
            callback.onUserEarnedReward(new RewardItem() {
                public String getType() {
                    return "reward";
                }

                public int getAmount() {
                    return 1;
                }
            });
            callback.onRewardedAdClosed();
        });
    }
}
