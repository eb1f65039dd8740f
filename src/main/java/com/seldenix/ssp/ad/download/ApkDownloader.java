/*
 * Downloads a url to a file on a new thread per call and reports the result on the main thread. On
 * success the callback gets the file's absolute path. On any exception the partly written file is
 * deleted and the callback gets the exception. There is no cancel or progress reporting.
 */
package com.seldenix.ssp.ad.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK to dir/fileName on a background thread; the callback runs on the main looper.
 */
public class ApkDownloader {
    public interface DownloadCallback {
        void onSuccess(String filePath);

        void onFailure(Exception e);
    }

    public static void download(String url, String dir, String fileName, DownloadCallback callback) {
        // Bound to the main looper, so callbacks reach the main thread whichever thread called
        // download.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = new File(dir, fileName);
            try {
                // getParentFile is dir; the mkdirs result is ignored, and a directory that cannot
                // be created makes FileOutputStream throw into the catch.
                file.getParentFile().mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // 5 s to connect, then up to 30 s per read; a timeout throws and takes the failure
                // path.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(30000);
                // getInputStream throws for error statuses such as 404, so those also end in
                // onFailure.
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    // read returns -1 at end of stream, which ends the copy loop.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                conn.disconnect();
                mainHandler.post(() -> callback.onSuccess(file.getAbsolutePath()));
            } catch (Exception e) {
                // Deleting here removes a truncated download, and also any earlier file with the
                // same name that was being overwritten.
                file.delete();
                mainHandler.post(() -> callback.onFailure(e));
            }
        }).start();
    }
}
