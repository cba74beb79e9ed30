// Stand-in for Huawei HMS ads (ads-lite, not served here): the interstitial; a loaded ad shows as the plain closable standin.AdScreen.
package com.huawei.hms.ads;

import android.content.Context;

import standin.PlaceholderAd;

public final class InterstitialAd {
    private final Context context;
    private String adId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdParam param) {
        PlaceholderAd.load(adId, () -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
        }, code -> {
            if (adListener != null) adListener.onAdFailed(code);
        });
    }

    /** Does nothing unless an ad is loaded; an ad shows once. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        PlaceholderAd.show(context, () -> {
            if (adListener != null) adListener.onAdOpened();
        }, () -> {
            if (adListener != null) adListener.onAdClosed();
        });
    }
}
