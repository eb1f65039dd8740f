package com.seldenix.ssp.ad.api.listener;

/**
 * Interaction events of a shown splash ad.
 */
public interface AdBidListener {
    void onAdShow();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();

    void onAdError(int code);
}
