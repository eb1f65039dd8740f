/*
 * Base for banner ad sources: it passes the common load arguments to AdLoader, filling two of them
 * with empty strings, and keeps the container that subclasses put their banner views into.
 */
package com.seldenix.ssp.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoaderConfig;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.loader.AdLoader;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;

import java.lang.ref.WeakReference;

/**
 * 通用基础Banner广告类，持有广告容器
 *
 */
public class BannerAd2 extends AdLoader<AdLoaderConfig>
{
    /**
     * May be null; subclasses check it before adding or removing views.
     */
    protected ViewGroup container = null;

    public BannerAd2(WeakReference<Activity> activityRef, String originPosId, String sdkType, ViewGroup container, AdRequestParams adParams, SAAllianceAdData adData, AdRequestInfo adConfig, AdLoaderConfig config, AdCallback loadStrategy)
    {
        super(activityRef, originPosId, "", "", sdkType, adParams, adData, adConfig, config, loadStrategy);
        this.container = container;
    }
}
