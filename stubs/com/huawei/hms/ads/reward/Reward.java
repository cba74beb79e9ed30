// Stand-in for Huawei HMS ads (ads-lite, not served here): the reward a user earned.
package com.huawei.hms.ads.reward;

public interface Reward {
    String getName();

    int getAmount();
}
