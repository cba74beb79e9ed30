// Stand-in for Google Mobile Ads 19.x (play-services-ads, not served here): the native ad loader; a non-empty unit id loads a placeholder UnifiedNativeAd.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import standin.PlaceholderAd;

/**
 * Unlike the real loader, the request is ignored and each loaded ad carries the same fixed
 * headline, body and call-to-action texts.
 */
public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        PlaceholderAd.load(builder.adUnitId, () -> {
            if (builder.onLoaded != null) builder.onLoaded.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Ad", "Placeholder ad", "Open"));
        }, code -> {
            if (builder.adListener != null) builder.adListener.onAdFailedToLoad(code);
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
