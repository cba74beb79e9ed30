// Stand-in for Huawei HMS ads (ads-lite, not served here): the rewarded ad; it shows as the plain closable standin.AdScreen and
// closing it earns one "reward".
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;

import standin.PlaceholderAd;

public final class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    /**
     * The AdParam is ignored in this stub, unlike HMS, which sends it with the ad request.
     */
    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        PlaceholderAd.load(adId, () -> {
            loaded = true;
            listener.onRewardedLoaded();
        }, listener::onRewardAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        if (!loaded) {
            listener.onRewardAdFailedToShow(RewardAdStatusListener.ERROR_CODE_NOT_LOADED);
            return;
        }
        loaded = false;
        PlaceholderAd.show(activity, listener::onRewardAdOpened, () -> {
            listener.onRewarded(new Reward() {
                public String getName() {
                    return "reward";
                }

                public int getAmount() {
                    return 1;
                }
            });
            listener.onRewardAdClosed();
        });
    }

    public void destroy() {
        loaded = false;
    }
}
