/*
 * Gives splash-ad loaders a target container and a timeout on top of the generic AdLoader. Every
 * other constructor argument goes straight to the superclass, with the fixed splash listener type.
 */
package com.seldenix.ssp.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.loader.AdLoader;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;

import java.lang.ref.WeakReference;

public class BaseSplashAd extends AdLoader<SplashAdListener> {
    protected ViewGroup container = null;
    /**
     * The 3000 default never survives construction, because the constructor always overwrites both
     * fields with its arguments, including a container of null or a timeout of zero.
     */
    protected int timeout = 3000;

    public BaseSplashAd(WeakReference<Activity> activityRef, String unitId, String originId, String groupId, String sourceType, ViewGroup container, int timeout, AdRequestParams params, SAAllianceAdData adData, AdRequestInfo adConfig, SplashAdListener listener, AdCallback callback) {
        super(activityRef, unitId, originId, groupId, sourceType, params, adData, adConfig, listener, callback);
        this.container = container;
        this.timeout = timeout;
    }

}
