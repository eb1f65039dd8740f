/*
 * Load listener of an interstitial: receives the loaded AdListenerOwner, or errors via
 * AdErrorListener.
 */
package com.seldenix.ssp.ad.api.listener;

import com.seldenix.ssp.ad.api.AdErrorListener;
import com.seldenix.ssp.ad.api.interstitial.AdListenerOwner;

public interface InterstitialAdListener2 extends AdErrorListener {
    void onAdLoaded(AdListenerOwner ad);
}
