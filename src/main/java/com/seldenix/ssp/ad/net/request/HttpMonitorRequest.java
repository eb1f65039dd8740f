/*
 * Fires a GET of one absolute tracking url through AdServer; the answer goes to the given callback
 * on the main thread, or is dropped if it is null.
 */
package com.seldenix.ssp.ad.net.request;

import com.seldenix.ssp.ad.net.AdServer;
import com.seldenix.ssp.ad.net.DataCallback;

/**
 * GET of one monitor (tracking) url.
 */
public class HttpMonitorRequest {
    private final String url;
    private final DataCallback<String> callback;

    public HttpMonitorRequest(String url, DataCallback<String> callback) {
        this.url = url;
        this.callback = callback;
    }

    public void execute() {
        AdServer.get(url, callback);
    }
}
