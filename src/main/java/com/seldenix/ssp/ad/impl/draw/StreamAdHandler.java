/*
 * Draw-stream ad built from the ad's own data: the super call gets empty ids and no extra object,
 * and the load is reported at once without any request.
 */
package com.seldenix.ssp.ad.impl.draw;

import android.app.Activity;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.draw.DrawAdListener;
import com.seldenix.ssp.ad.api.draw.ExpressAd;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.loader.AdLoader;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;

import java.lang.ref.WeakReference;

/**
 * Stream (draw) ad from own material: hands the loaded ad to the listener.
 */
public class StreamAdHandler extends AdLoader<DrawAdListener> {

    public StreamAdHandler(WeakReference<Activity> activityRef, AdRequestParams params, SAAllianceAdData adData,
                           AdRequestInfo adConfig, DrawAdListener listener) {
        super(activityRef, "", "", "", "", params, adData, adConfig, listener, null);
        // Runs inside the constructor, so the listener hears of the load before the caller holds
        // the handler.
        onAdLoaded2(new ExpressAd() {
        });
    }
}
