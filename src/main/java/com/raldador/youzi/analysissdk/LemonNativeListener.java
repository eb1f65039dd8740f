/*
 * Handles the native load result by giving every loaded express feed ad its own
 * LemonNativeAdListener that shares this callback, and sends load failures straight to onError.
 */
package com.raldador.youzi.analysissdk;

import com.seldenix.ssp.ad.api.feed.ExpressFeedAd;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;

import java.util.List;

class LemonNativeListener implements AdLoadCallback {

    final FuseAdManager.AdCallback callback;

    LemonNativeListener(FuseAdManager channelConfig, FuseAdManager.AdCallback adCallback) {
        this.callback = adCallback;
    }

    @Override
    public void onAdsLoaded(List list) {
        // A null or empty list returns without any callback, so the caller hears neither success
        // nor error.
        if (list == null || list.isEmpty()) return;
        // With three ads, three listeners are attached, and each can call onLoadSuccess, so the
        // callback may see several successes.
        for (Object ad : list) {
            ((ExpressFeedAd) ad).setListener(new LemonNativeAdListener(this));
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onError(String.valueOf(code), msg);
        }
    }
}
