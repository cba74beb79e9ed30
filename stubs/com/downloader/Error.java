// Stand-in for PRDownloader (com.downloader, not served here): why a download failed.
package com.downloader;

public class Error {
    private final boolean serverError;
    private final String message;

    Error(boolean serverError, String message) {
        this.serverError = serverError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return !serverError;
    }

    public String getServerErrorMessage() {
        return message;
    }
}
