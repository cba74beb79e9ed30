// Stand-in for Huawei HMS ads (ads-lite, not served here): a native ad's video controls (placeholder ads have no video).
package com.huawei.hms.ads;

public final class VideoOperator {
    private VideoLifecycleListener listener;

    public boolean hasVideo() {
        return false;
    }

    public void setVideoLifecycleListener(VideoLifecycleListener listener) {
        this.listener = listener;
    }

    public abstract static class VideoLifecycleListener {
        public void onVideoPlay() {
        }
    }
}
