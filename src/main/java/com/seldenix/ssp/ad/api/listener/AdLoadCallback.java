package com.seldenix.ssp.ad.api.listener;

import com.seldenix.ssp.ad.api.AdErrorListener;

import java.util.List;

/**
 * Load listener of an express feed; the list holds ExpressFeedAd results.
 */
public interface AdLoadCallback extends AdErrorListener {
    void onAdsLoaded(List ads);
}
