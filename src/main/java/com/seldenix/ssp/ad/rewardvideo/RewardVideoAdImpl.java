package com.seldenix.ssp.ad.rewardvideo;

import android.app.Activity;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.loader.AdLoader;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;

import java.lang.ref.WeakReference;

/**
 * Reward-video loader typed to AdLoadListener. It adds no behaviour and passes every argument to
 * AdLoader unchanged, so all reward loaders share one construction path.
 */
public class RewardVideoAdImpl extends AdLoader<AdLoadListener> {
    public RewardVideoAdImpl(WeakReference<Activity> activityRef, String dspType, String thirdPosId, String extraId, String sourceType, AdRequestParams options, SAAllianceAdData adData, AdRequestInfo loadStrategy, AdLoadListener adListener, AdCallback callback) {
        super(activityRef, dspType, thirdPosId, extraId, sourceType, options, adData, loadStrategy, adListener, callback);
    }
}
