// Stand-in for Google Mobile Ads 19.x (play-services-ads, not served here): the reward a user earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
