/*
 * Receives the splash load outcome: a loaded result gets a LemonSplashAdListener for later events,
 * and a timeout or load error goes to the callback's onError.
 */
package com.raldador.youzi.analysissdk;

import com.seldenix.ssp.ad.api.listener.BiddingResult;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;

class LemonSplashListener implements SplashAdListener {

    final FuseAdManager.AdCallback callback;

    LemonSplashListener(FuseAdManager channelConfig, FuseAdManager.AdCallback adCallback) {
        this.callback = adCallback;
    }


    @Override
    public void onAdLoaded(BiddingResult splashAd) {
        // splashAd is used without a null check, so the SDK must pass a non-null result.
        splashAd.setBidListener(new LemonSplashAdListener(this));
    }

    @Override
    public void onAdTimeout() {
        if (callback != null) {
            // A timeout carries no SDK code, so it is reported with the fixed code "-1" and its
            // own message.
            callback.onError("-1", "超时");
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onError(String.valueOf(code), msg);
        }
    }
}
