// Stand-in for Huawei HMS ads (ads-lite, not served here): the SDK entry point.
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    private HwAds() {
    }

    public static void init(Context context) {
    }
}
