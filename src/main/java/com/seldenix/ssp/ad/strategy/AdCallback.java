package com.seldenix.ssp.ad.strategy;

/**
 * Result of one waterfall step: the dispatcher moves on to the next source on failure.
 */
public interface AdCallback {
    void onLoadSuccess();

    void onLoadFailed();
}
