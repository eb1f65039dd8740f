/*
 * Maps splash bid events onto AdCallback through the LemonSplashListener that attached this
 * listener, and null-checks the callback before each call.
 */
package com.raldador.youzi.analysissdk;

import com.seldenix.ssp.ad.api.listener.AdBidListener;

class LemonSplashAdListener implements AdBidListener {

    final LemonSplashListener listener;

    LemonSplashAdListener(LemonSplashListener lemonSplashListener) {
        listener = lemonSplashListener;
    }


    @Override
    public void onAdShow() {
        if (listener.callback != null) {
            listener.callback.onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        if (listener.callback != null) {
            listener.callback.onAdClick();
        }
    }

    @Override
    public void onAdTimeOver() {
        // The countdown running out is reported as onAdClose, while a user skip goes to onAdSkip,
        // so the two endings reach different callback methods.
        if (listener.callback != null) {
            listener.callback.onAdClose();
        }
    }

    @Override
    public void onAdSkip() {
        if (listener.callback != null) {
            listener.callback.onAdSkip();
        }
    }

    @Override
    public void onAdError(int errorCode) {
        if (listener.callback != null) {
            // The SDK gives only a code here, so a fixed message is sent with the stringified
            // code; for example, 12 becomes "12".
            listener.callback.onError(String.valueOf(errorCode), "SplashADLemon--onError");
        }
    }
}
