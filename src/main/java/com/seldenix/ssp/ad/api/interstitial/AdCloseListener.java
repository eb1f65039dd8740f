package com.seldenix.ssp.ad.api.interstitial;

/**
 * Interaction events of a shown interstitial.
 */
public interface AdCloseListener {
    void onAdClick();

    void onAdDismiss();

    void onAdShow();

    void onSkippedVideo();

    void onAdError(int code, String msg);
}
