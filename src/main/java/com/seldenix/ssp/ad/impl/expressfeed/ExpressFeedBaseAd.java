/*
 * Base for express feed ad loaders. It passes the ids, source type, request data and both
 * callbacks up to AdLoader, and keeps the view container for subclasses to place the ad in.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.loader.AdLoader;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;

import java.lang.ref.WeakReference;

public class ExpressFeedBaseAd extends AdLoader<AdLoadCallback> {
    protected ViewGroup container;

    public ExpressFeedBaseAd(WeakReference<Activity> activityRef, String rPosId, String rAdPosId,
                             String thirdPosId, ViewGroup container,String sourceType,
                             AdRequestParams adConfig, SAAllianceAdData adData, AdRequestInfo adRequestInfo,
                             AdLoadCallback adLoadCallback, AdCallback adCallback) {
        super(activityRef, rPosId, rAdPosId, thirdPosId,
                sourceType, adConfig, adData,
                adRequestInfo, adLoadCallback, adCallback);
        // The AdLoader constructor above does not take the container, so it is kept in this
        // protected field instead.
        this.container = container;
    }
}
