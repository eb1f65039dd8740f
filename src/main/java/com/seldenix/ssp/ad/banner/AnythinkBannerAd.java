/*
 * Loads a TopOn banner through the Anythink SDK as soon as the object is built. A full-width
 * banner view goes into the container at once, and the SDK's listener then reports start, failure
 * and show under one sessionId. A failed load tells the load strategy only when the request is not
 * parallel, and closing the banner removes the view from its parent.
 */
package com.seldenix.ssp.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoaderConfig;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.lang.ref.WeakReference;

public class AnythinkBannerAd extends BannerAd2 {
    /**
     * Placement id handed to the SDK; the constructor sets it from originPosId.
     */
    String topOnPlacementId;
    AdRequestParams adParams;
    /**
     * The view is added to the container before any ad has loaded, so it takes its place in the
     * layout straight away, with a height that follows its content.
     */
    void loadTopOnAd() {

        loadStartTime = System.currentTimeMillis();
        //开始
        AdReporter.getInstance().reportLoad(0, sdkId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData,adConfig,0,"",
                posId, adId,placementId);
        ATBannerView bannerView = new ATBannerView(activityRef.get());
        bannerView.setPlacementId(topOnPlacementId);
        // Width is in pixels; for example, a 1080-pixel-wide screen gives a 1080 x WRAP_CONTENT
        // banner.
        int screenWidth = activityRef.get().getResources().getDisplayMetrics().widthPixels; // 用像素表示
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
        container.addView(bannerView);

        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {
                String errorCode = adError.getCode();
                long currentTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
                // Elapsed load time; for example, a start at 1,000 ms and a failure at 1,420 ms
                // report "420".
                long loadTime = currentTime - loadStartTime;
                AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(currentTime), String.valueOf(loadTime), errorCode, adData, adConfig, 1, "", posId, adId, placementId);
                // In a parallel request the strategy gets no failure call from this source.
                if (loadStrategy != null&&!adParams.parallel) {
                    loadStrategy.onLoadFailed();
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo adInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }

            @Override
            public void onBannerShow(ATAdInfo adInfo) {

                // Success is reported at show time, not in onBannerLoaded, so the cost covers
                // loading plus the wait until the banner is shown.
                long currentTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
                long loadTime = currentTime - loadStartTime;
                AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(currentTime), String.valueOf(loadTime), "", adData, adConfig, 0, "", posId, adId, placementId);
            }

            @Override
            public void onBannerClicked(ATAdInfo adInfo) {

            }

            @Override
            public void onBannerClose(ATAdInfo adInfo) {

                // Removes the view from whatever parent holds it at that moment.
                if (bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                }
            }
        });

        // Called after the listener is set, so every SDK callback finds a listener.
        bannerView.loadAd();

    }

    public AnythinkBannerAd(WeakReference<Activity> activityRef, String originPosId, ViewGroup container, AdRequestParams adParams, SAAllianceAdData adData, AdRequestInfo adConfig, AdLoaderConfig config, AdCallback loadStrategy) {

        super(activityRef, originPosId, AdSourceType.TOPON, container, adParams, adData, adConfig, config, loadStrategy);

        this.adParams = adParams;
        // sessionId must be set before loadTopOnAd, since its first report already sends it.
        sessionId = AdCacheManager.generateSessionId();
        this.topOnPlacementId = originPosId;
        loadTopOnAd();
    }


}
