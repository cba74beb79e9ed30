// Stand-in for Huawei HMS ads (ads-lite, not served here): an ad request.
package com.huawei.hms.ads;

public final class AdParam {
    private AdParam() {
    }

    public static final class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
