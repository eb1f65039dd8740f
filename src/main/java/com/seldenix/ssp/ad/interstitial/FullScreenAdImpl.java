package com.seldenix.ssp.ad.interstitial;

import android.app.Activity;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.loader.AdLoader;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;

import java.lang.ref.WeakReference;

/**
 * Full-screen loader that adds nothing to AdLoader. It fixes the listener type to
 * InterstitialAdListener2, so source-specific full-screen loaders share one base.
 */
public class FullScreenAdImpl extends AdLoader<InterstitialAdListener2> {
    public FullScreenAdImpl(WeakReference<Activity> activityWeakReference, String commonPosId, String placementId, String thirdPartyPosId, String sdkId, AdRequestParams adConfig2, SAAllianceAdData adData, AdRequestInfo adConfig, InterstitialAdListener2 listener, AdCallback callback) {
        super(activityWeakReference, commonPosId, placementId, thirdPartyPosId, sdkId, adConfig2, adData, adConfig, listener, callback);
    }
}
