// Stand-in for PRDownloader (com.downloader, not served here): the outcome of a download.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
