/*
 * Holds one bid listener for an ad event source: setBidListener replaces any earlier listener, and
 * getListener returns the current one, or null until set.
 */
package com.seldenix.ssp.ad.splash;

import com.seldenix.ssp.ad.api.listener.AdBidListener;
import com.seldenix.ssp.ad.api.listener.BiddingResult;
import com.seldenix.ssp.ad.loader.BaseAdListener;

public abstract class AdEventHolder extends BaseAdListener implements BiddingResult {
    private AdBidListener bidListener = null;

    @Override
    public void setBidListener(AdBidListener listener) {
        bidListener = listener;
    }

    public AdBidListener getListener() {
        return bidListener;
    }
}
