// Stand-in for PRDownloader (com.downloader, not served here): the download's settings.
package com.downloader;

/**
 * Setters chain by returning this builder, and build hands the whole builder, timeouts included,
 * to a new DownloadRequest.
 */
public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;
    int connectTimeout = 20000;
    int readTimeout = 20000;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequestBuilder setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public DownloadRequestBuilder setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
