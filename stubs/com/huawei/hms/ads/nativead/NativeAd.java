// Stand-in for Huawei HMS ads (ads-lite, not served here): a loaded native ad (its texts; no video).
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoOperator;

public class NativeAd {
    private final String title;
    private final String adSource;
    private final String callToAction;
    private final VideoOperator videoOperator = new VideoOperator();
    private final MediaContent mediaContent = new MediaContent() {
    };

    public NativeAd(String title, String adSource, String callToAction) {
        this.title = title;
        this.adSource = adSource;
        this.callToAction = callToAction;
    }

    public String getTitle() {
        return title;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public VideoOperator getVideoOperator() {
        return videoOperator;
    }

    /**
     * Empty in this stub, while the HMS ad's destroy releases the ad's resources.
     */
    public void destroy() {
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
