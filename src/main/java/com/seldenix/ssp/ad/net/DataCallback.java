package com.seldenix.ssp.ad.net;

/**
 * Result of a request to the ad server, delivered on the main thread.
 */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onFailed(int code, String msg);
}
