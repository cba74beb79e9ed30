// Stand-in for Huawei HMS ads (ads-lite, not served here): native ad options.
package com.huawei.hms.ads.nativead;

public final class NativeAdConfiguration {
    private NativeAdConfiguration() {
    }

    public static final class Builder {
        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
