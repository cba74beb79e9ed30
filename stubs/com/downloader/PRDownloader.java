// Stand-in for PRDownloader (com.downloader, not served here): downloads a URL over HTTP into
// dirPath/fileName on a background thread and reports on the main thread.
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private PRDownloader() {
    }

    /** Kept for the app's start; this stand-in needs no set-up. */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
