package com.seldenix.ssp.ad.api.listener;

import com.seldenix.ssp.ad.api.AdErrorListener;

import java.util.List;

/**
 * Load listener of a banner; the list holds BannerAdHandle results.
 */
public interface AdLoaderConfig extends AdErrorListener {
    void onAdsLoaded(List ads);
}
