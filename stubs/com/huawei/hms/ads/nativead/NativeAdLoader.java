// Stand-in for Huawei HMS ads (ads-lite, not served here): the native ad loader; a non-empty ad id loads a placeholder NativeAd.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

import standin.PlaceholderAd;

public final class NativeAdLoader {
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam param) {
        // The AdParam is ignored here, unlike HMS, which sends it with the ad request to its
        // servers.
        PlaceholderAd.load(builder.adId, () -> {
            if (builder.onLoaded != null) builder.onLoaded.onNativeAdLoaded(new NativeAd("Ad", "Placeholder ad", "Open"));
            if (builder.adListener != null) builder.adListener.onAdLoaded();
        }, code -> {
            if (builder.adListener != null) builder.adListener.onAdFailed(code);
        });
    }

    public static final class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener onLoaded;
        private AdListener adListener;

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            onLoaded = listener;
            return this;
        }

        /**
         * The configuration is dropped in this stub; the HMS builder applies it to the ads it
         * loads.
         */
        public Builder setNativeAdOptions(NativeAdConfiguration options) {
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
