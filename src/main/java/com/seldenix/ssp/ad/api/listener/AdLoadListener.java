package com.seldenix.ssp.ad.api.listener;

import com.seldenix.ssp.ad.api.AdErrorListener;
import com.seldenix.ssp.ad.api.rewardvideo.AdCallbackHost;

/**
 * Load listener of a reward video.
 */
public interface AdLoadListener extends AdErrorListener {
    void onAdLoaded(AdCallbackHost ad);
}
