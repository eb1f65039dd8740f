/*
 * Splash load listener: loaded result, timeout, or error via AdErrorListener.
 */
package com.seldenix.ssp.ad.api.listener;

import com.seldenix.ssp.ad.api.AdErrorListener;

public interface SplashAdListener extends AdErrorListener {
    void onAdLoaded(BiddingResult result);

    void onAdTimeout();
}
