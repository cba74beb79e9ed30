// Stand-in for Google Mobile Ads 19.x (play-services-ads, not served here): the banner view; a loaded ad is a plain placeholder strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.PlaceholderAd;

/**
 * The real AdView throws if size or unit id is unset at loadAd; here a missing size just gives
 * height zero, and pause and resume do nothing.
 */
public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        PlaceholderAd.load(adUnitId, () -> {
            PlaceholderAd.fill(this, adSize == null ? 0 : adSize.getHeight());
            if (adListener != null) adListener.onAdLoaded();
        }, code -> {
            if (adListener != null) adListener.onAdFailedToLoad(code);
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
