/*
 * Full-screen ad result that carries the inflated interstitial view for the native interstitial
 * flow.
 */
package com.seldenix.ssp.ad.interstitial;

import android.view.View;

public class InterstitialViewAd extends AbstractFullScreenAd {
    /**
     * 插屏广告视图
     */
    private View adView;
    public InterstitialViewAd(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }
}
