/*
 * Fetches an image url and decodes it into a Bitmap on a shared pool of two threads, reporting on
 * the main thread. Every request downloads again, since nothing is cached. A url that fails to
 * connect or read, or that does not decode to an image, ends in onError with the cause.
 */
package com.seldenix.ssp.ad.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image url into a Bitmap on a background thread; the callback runs on the main looper.
 */
public class ImageLoader {
    private static ImageLoader instance;
    /**
     * At most two downloads run at once; further requests wait in the executor's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ImageLoadCallback {
        void onSuccess(String url, Bitmap bitmap);

        void onError(String url, Exception e);
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance and one pool.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(String url, ImageLoadCallback callback) {
        executor.execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // 5 s to connect and 10 s per read; a timeout throws and reaches onError.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                Bitmap bitmap;
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                conn.disconnect();
                // decodeStream returns null for data it cannot decode, which is turned into an
                // error here rather than a null bitmap on success.
                if (bitmap == null) {
                    throw new IllegalStateException("not an image: " + url);
                }
                mainHandler.post(() -> callback.onSuccess(url, bitmap));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(url, e));
            }
        });
    }
}
