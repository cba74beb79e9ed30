// Stand-in for Huawei HMS ads (ads-lite, not served here): the banner view; a loaded ad is a plain placeholder strip.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

import standin.PlaceholderAd;

/**
 * Unlike the HMS banner, pause and resume do nothing here and the AdParam passed to loadAd is
 * never read.
 */
public final class BannerView extends FrameLayout {
    private String adId;
    private BannerAdSize bannerAdSize;
    private AdListener adListener;

    public BannerView(Context context) {
        super(context);
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public BannerAdSize getBannerAdSize() {
        return bannerAdSize;
    }

    public void setBannerAdSize(BannerAdSize bannerAdSize) {
        this.bannerAdSize = bannerAdSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam param) {
        PlaceholderAd.load(adId, () -> {
            PlaceholderAd.fill(this, bannerAdSize == null ? 0 : bannerAdSize.getHeight());
            if (adListener != null) adListener.onAdLoaded();
        }, code -> {
            if (adListener != null) adListener.onAdFailed(code);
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
