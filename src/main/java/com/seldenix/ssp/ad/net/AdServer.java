/*
 * Runs each HTTP request to the ad server on a shared cached thread pool and posts its outcome to
 * the main looper as a DataCallback call. post sends a JSON body to a path under baseUrl; get
 * fetches an absolute url with no body. The status code decides the outcome: a 2xx code gives
 * onSuccess with the response text, anything else gives onFailed with the code and the text.
 */
package com.seldenix.ssp.ad.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP access to the ad server. Requests run on a background thread; answers come back on the
 * main looper.
 */
public class AdServer {
    /**
     * The ad server's base URL (ends with "/"): "ssp/" under the app's API base, the system
     * property "youzi.api.base".
     */
    public static String baseUrl = System.getProperty("youzi.api.base", "http://127.0.0.1:8080/") + "ssp/";

    /**
     * Cached pool: concurrent requests each get a thread, and idle threads are reused.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * POSTs the JSON body to baseUrl + path.
     */
    public static void post(String path, JSONObject body, DataCallback<String> callback) {
        // path is appended as is, and baseUrl already ends with "/", so a path such as "engine/ad"
        // has no leading slash.
        request(baseUrl + path, body.toString(), callback);
    }

    /**
     * GETs an absolute URL (monitor urls).
     */
    public static void get(String url, DataCallback<String> callback) {
        request(url, null, callback);
    }

    private static void request(String url, String body, DataCallback<String> callback) {
        executor.execute(() -> {
            // Stays -1 if the request throws before a response code arrives, so a connection error
            // reaches onFailed(-1, exception message).
            int code = -1;
            String text;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                // A body makes the request a POST with a JSON content type; without one
                // HttpURLConnection stays at its default GET.
                if (body != null) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                code = conn.getResponseCode();
                // Codes of 400 and up carry their text in the error stream, which can be null,
                // hence the check below.
                InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] b = new byte[4096];
                    int n;
                    while ((n = in.read(b)) > 0) {
                        buf.write(b, 0, n);
                    }
                    in.close();
                }
                conn.disconnect();
                text = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                text = String.valueOf(e.getMessage());
            }
            final int status = code;
            final String result = text;
            mainHandler.post(() -> {
                // A null callback, as the reporter passes, drops the answer after the request has
                // run.
                if (callback == null) {
                    return;
                }
                if (status >= 200 && status < 300) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(status, result);
                }
            });
        });
    }
}
