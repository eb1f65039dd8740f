package com.seldenix.ssp.ad.rewardvideo;

import android.app.Activity;

import com.seldenix.ssp.ad.api.AdListener2;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.api.rewardvideo.AdCallbackHost;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.loader.AdLoader;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;

import java.lang.ref.WeakReference;

/**
 * Reward-video loader typed to AdLoadListener. It passes every argument to AdLoader unchanged, so
 * all reward loaders share one construction path, and keeps the loaded ad for a later request.
 */
public class RewardVideoAdImpl extends AdLoader<AdLoadListener> {
    public RewardVideoAdImpl(WeakReference<Activity> activityRef, String dspType, String thirdPosId, String extraId, String sourceType, AdRequestParams options, SAAllianceAdData adData, AdRequestInfo loadStrategy, AdLoadListener adListener, AdCallback callback) {
        super(activityRef, dspType, thirdPosId, extraId, sourceType, options, adData, loadStrategy, adListener, callback);
    }

    private AdListener2 loadedResult;

    @Override
    protected void onAdLoaded2(AdListener2 result) {
        loadedResult = result;
        super.onAdLoaded2(result);
    }

    /**
     * A later request shows this loader's cached ad: that request's listener gets the loaded ad,
     * so the show, reward and close reach its caller instead of the caller of the request that
     * loaded it.
     */
    public void handOverTo(AdLoadListener adListener) {
        this.listener = adListener;
        adListener.onAdLoaded((AdCallbackHost) loadedResult);
    }
}
