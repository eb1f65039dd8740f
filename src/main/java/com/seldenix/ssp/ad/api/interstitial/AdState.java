package com.seldenix.ssp.ad.api.interstitial;

/**
 * Video events of a shown interstitial.
 */
public interface AdState {
    void onVideoComplete();

    void onVideoError(int code, String msg);

    void onVideoPause();

    void onVideoLoad();

    void onVideoStart();
}
