package com.seldenix.ssp.ad.interstitial;

import android.app.Activity;

import com.seldenix.ssp.ad.api.AdListener2;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.interstitial.AdListenerOwner;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.loader.AdLoader;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;

import java.lang.ref.WeakReference;

/**
 * Full-screen loader typed to InterstitialAdListener2, so source-specific full-screen loaders
 * share one base; it keeps the loaded ad for a later request.
 */
public class FullScreenAdImpl extends AdLoader<InterstitialAdListener2> {
    public FullScreenAdImpl(WeakReference<Activity> activityWeakReference, String commonPosId, String placementId, String thirdPartyPosId, String sdkId, AdRequestParams requestParams, SAAllianceAdData adData, AdRequestInfo adConfig, InterstitialAdListener2 listener, AdCallback callback) {
        super(activityWeakReference, commonPosId, placementId, thirdPartyPosId, sdkId, requestParams, adData, adConfig, listener, callback);
    }

    private AdListener2 loadedResult;

    @Override
    protected void onAdLoaded2(AdListener2 result) {
        loadedResult = result;
        super.onAdLoaded2(result);
    }

    /**
     * A later request shows this loader's cached ad: that request's listener gets the loaded ad,
     * so the show, click and close reach its caller instead of the caller of the request that
     * loaded it.
     */
    public void handOverTo(InterstitialAdListener2 adListener) {
        this.listener = adListener;
        adListener.onAdLoaded((AdListenerOwner) loadedResult);
    }
}
