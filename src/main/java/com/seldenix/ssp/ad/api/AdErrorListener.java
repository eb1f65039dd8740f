package com.seldenix.ssp.ad.api;

/**
 * Error contract shared by every ad listener.
 */
public interface AdErrorListener {
    void onError(int code, String msg);
}
