package com.seldenix.ssp.ad.api.feed;

import com.seldenix.ssp.ad.api.AdErrorListener;

import java.util.List;

/**
 * Load listener of a unified (self-rendered) feed; the list holds the feed ad views.
 */
public interface FeedAdListener extends AdErrorListener {
    void onAdsLoaded(List ads);
}
