/*
 * Banner click, show, close and error-with-message callbacks for the host.
 */
package com.seldenix.ssp.ad.api.listener;

public interface BannerAdInteractionListener {
    void onAdClick();

    void onAdShow();

    void onAdClose();

    void onAdError(int code, String msg);
}
