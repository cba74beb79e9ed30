// Stand-in for PRDownloader (com.downloader, not served here): runs one download. The file is
// written to a temporary name and moved into place only when complete.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();
    private final DownloadRequestBuilder settings;

    DownloadRequest(DownloadRequestBuilder settings) {
        this.settings = settings;
    }

    public int start(OnDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Error error = download();
            main.post(() -> {
                if (error == null) listener.onDownloadComplete();
                else listener.onError(error);
            });
        }, "PRDownloader").start();
        // A running counter; the library derives the id from a hash of url, dirPath and fileName,
        // so the same download keeps its id.
        return ids.incrementAndGet();
    }

    private Error download() {
        File target = new File(settings.dirPath, settings.fileName);
        File temp = new File(settings.dirPath, settings.fileName + ".temp");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(settings.url).openConnection();
            connection.setConnectTimeout(settings.connectTimeout);
            connection.setReadTimeout(settings.readTimeout);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                connection.disconnect();
                return new Error(true, "HTTP " + code);
            }
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            } finally {
                connection.disconnect();
            }
            target.delete();
            if (!temp.renameTo(target)) return new Error(false, "Cannot write " + target);
            return null;
        } catch (Exception e) {
            temp.delete();
            return new Error(false, String.valueOf(e.getMessage()));
        }
    }
}
