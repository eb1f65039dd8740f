/*
 * Forwards banner interaction events from the ad SDK to the FuseAdManager.AdCallback held by a
 * LemonBannerListener, and skips each forward when that callback is null.
 */
package com.raldador.youzi.analysissdk;

import com.seldenix.ssp.ad.api.listener.BannerAdInteractionListener;

class LemonBannerAdListener implements BannerAdInteractionListener {

    /**
     * The fields are read from this loader object each time an event arrives.
     */
    final LemonBannerListener listener;

    LemonBannerAdListener(LemonBannerListener lemonBannerListener) {
        listener = lemonBannerListener;
    }

    @Override
    public void onAdClick() {
        if (listener.callback != null) {
            listener.callback.onAdClick();
        }
    }

    @Override
    public void onAdClose() {
        // The container is cleared before the caller is notified, so the banner view is already
        // removed when onAdClose runs; a null container only skips the clearing.
        if (listener.container != null) {
            listener.container.removeAllViews();
        }
        if (listener.callback != null) {
            listener.callback.onAdClose();
        }
    }

    @Override
    public void onAdShow() {
        if (listener.callback != null) {
            listener.callback.onAdShow();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        if (listener.callback != null) {
            // The int code is passed on as its decimal string, so 4003 becomes "4003".
            listener.callback.onError(String.valueOf(code), msg);
        }
    }
}
