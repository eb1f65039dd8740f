package com.seldenix.ssp.ad.api.draw;

import com.seldenix.ssp.ad.api.AdErrorListener;

/**
 * Load listener of a draw (stream) ad.
 */
public interface DrawAdListener extends AdErrorListener {
    void onAdLoaded(ExpressAd ad);
}
