package com.seldenix.ssp.ad.feed;

import android.app.Activity;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.feed.FeedAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.loader.AdLoader;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;

import java.lang.ref.WeakReference;

/**
 * Base of the unified feed loaders: the ad source id is the loader's sdkId and the source's
 * position id its thirdPosId. The bid fields fill the last report arguments.
 */
public class FeedAdBase extends AdLoader<FeedAdListener> {
    protected String bidPrice = "";
    protected String bidLevel = "";
    protected String bidType = "";

    public FeedAdBase(WeakReference<Activity> activityRef, String requestId, String sdkSource, AdRequestParams params,
                      SAAllianceAdData data, AdRequestInfo requestInfo, FeedAdListener listener, AdCallback callback) {
        super(activityRef, sdkSource, "", "", requestId, params, data, requestInfo, listener, callback);
    }
}
