package com.seldenix.ssp.ad.feed;

import android.app.Activity;

import com.anythink.nativead.api.ATNativeAdRenderer;

/**
 * Renderer handed to TopOn's NativeAd.renderAdView for the express feed.
 */
public class AdRenderer implements ATNativeAdRenderer {
    private final Activity activity;

    public AdRenderer(Activity activity) {
        this.activity = activity;
    }
}
