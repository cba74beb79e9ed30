// Stand-in for Google Mobile Ads 19.x (play-services-ads, not served here): the interstitial; a loaded ad shows as the plain closable standin.AdScreen.
package com.google.android.gms.ads;

import android.content.Context;

import standin.PlaceholderAd;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    private boolean loading;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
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

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        PlaceholderAd.load(adUnitId, () -> {
            loading = false;
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
        }, code -> {
            loading = false;
            if (adListener != null) adListener.onAdFailedToLoad(code);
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
