package com.seldenix.ssp.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.config.AdRequestParams;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.config.loader.AdLoaderConfig;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.lang.ref.WeakReference;

/**
 * AnyThinkBannerView广告实现
 */
public class AnyThinkBannerAd extends BannerAd2 {
    String placementId3;

    AdRequestParams adParams;

    public AnyThinkBannerAd(WeakReference<Activity> activityRef,
                            String posId,
                            ViewGroup container,
                            AdRequestParams adParams,
                            SAAllianceAdData adData,
                            AdRequestInfo requestInfo,
                            AdLoaderConfig adConfig,
                            AdCallback loadStrategy) {
        super(activityRef, posId, AdSourceType.ANY_THINK_BANNER, container, adParams, adData, requestInfo, adConfig, loadStrategy);
        this.adParams = adParams;
        // This uses the AnyThink session generator, not the generator used for TT banners.
        this.sessionId = AdCacheManager.generateAnyThinkSessionId();
        // The position id is passed to AnyThink unchanged as its placement id.
        this.placementId3 = posId;
        // Loading starts from the constructor, after all fields are set.
        loadBannerAd();
    }

    void loadBannerAd() {
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoadEvent(0, sdkId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, "", posId, adId, placementId);

        ATBannerView bannerView = new ATBannerView(activityRef.get());
        bannerView.setPlacementId(placementId3);
        // The banner is as wide as the screen, for example 1080 px, and its height wraps its
        // content.
        int screen_width = activityRef.get().getResources().getDisplayMetrics().widthPixels;
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(screen_width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The view is attached before loading and stays in the container until onBannerClose
        // removes it.
        container.addView(bannerView);

        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {
                String errorCode = adError.getCode();

                long loadTimestamp = System.currentTimeMillis();
                long loadDelay = loadTimestamp - loadStartTime;
                AdReporter.getInstance().reportLoadEvent(1, sdkId, thirdPosId, sessionId, String.valueOf(loadTimestamp), String.valueOf(loadDelay), errorCode, adData, adConfig, 1, "", posId, adId, placementId);

                // Only failures reach loadStrategy; onBannerShow reports but never calls
                // onSuccess.
                if(loadStrategy != null && !adParams.rendered) {
                    loadStrategy.onFailure();
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                // Load success is reported at show time, so the delay covers loading and display.
                long loadTimestamp = System.currentTimeMillis();
                long loadDelay = loadTimestamp - loadStartTime;
                AdReporter.getInstance().reportLoadEvent(1, sdkId, thirdPosId, sessionId, String.valueOf(loadTimestamp), String.valueOf(loadDelay), "", adData, adConfig, 0, "", posId, adId, placementId);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // Removes the view from whatever parent holds it then, not necessarily from
                // container.
                if(bannerView != null) {
                    if(bannerView.getParent() != null) {
                        ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                    }
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }
        });

        // Called after the listener is set so that no callback is missed.
        bannerView.loadAd();
    }
}
