/*
 * Loads a Oneway splash ad for one placement and adapts its callbacks to this SDK's listener,
 * reporting and dispatch model. The constructor stores the ids, creates a session id and starts
 * the load. When the ad is ready, the OWSplashAdListener decides whether to show it now or only
 * park it in AdDispatcher's static fields. In parallel mode, or without a load strategy, the first
 * instance to become ready claims AdDispatcher.isRewardLoaded and shows, while later ones are only
 * cached. In sequential mode the ad shows directly unless another source has already rendered.
 * Show, click, finish and error callbacks forward to the SplashEventHolder's listener and send
 * reports tagged with the placement, app, slot and platform code.
 */
package com.seldenix.ssp.ad.splash;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;

import java.lang.ref.WeakReference;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewaySplashAd extends BaseSplashAd{

    /**
     * Created at the end of loadOnewayAd; both the ready callback and showCachedAd show through
     * it.
     */
    private OWSplashAd oneWaySplashAd;
    /**
     * Null until onAdReady, so any callback that arrives earlier, errors in particular, skips the
     * host listener.
     */
    public SplashEventHolder splashEvent = null;

    private final ViewGroup container;
    /**
     * These fields belong to each instance, so its pending callbacks read its own values.
     */
    public String platformCode;
    public String appId;
    public String slotId;
    public String onewayPlacementId;

    /**
     * Its parallel flag picks the dispatch branch and the source key sent with every report.
     */
    AdRequestParams adParams;

    public OnewaySplashAd(WeakReference<Activity> activityRef, String thirdPosId,
                          String appId, String slotId, ViewGroup container, int timeout,
                          AdRequestParams adParams, SAAllianceAdData adData,
                          AdRequestInfo adRequestInfo, SplashAdListener listener,
                          AdCallback loadStrategy){
        super(activityRef, thirdPosId, appId, slotId, AdSourceType.ONEWAY,
                container, timeout, adParams, adData, adRequestInfo, listener, loadStrategy);
        // Each instance gets its own session id, which goes into every report it sends.
        sessionId = AdCacheManager.generateSessionId();

        this.onewayPlacementId = thirdPosId;
        this.appId = appId;
        this.slotId = slotId;
        this.container = container;
        this.adParams = adParams;
        // A fixed platform code sent with every report from this class.
        this.platformCode = "10010";

        loadOnewayAd();
    }

    private void loadOnewayAd() {
        // Without params, the strategy is told the load failed and no SDK request is made.
        if (adParams == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            return;
        }
        // Reports are tagged with the config's originId, or with AdDispatcher.splashExtraW in
        // parallel mode; each callback repeats the same choice.
        String dsp = adConfig.originId;
        if (adParams.parallel) {
            dsp = AdDispatcher.splashExtraW;
        }
        // loadStartTime is the base for the durations reported on ready, on error and on a cached
        // show.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0,
                onewayPlacementId, thirdPosId, sessionId,
                String.valueOf(loadStartTime), "", "",
                adData, adConfig, 0, dsp,appId,platformCode,slotId);
        final OWSplashAdListener owSplashAdListener = new OWSplashAdListener() {
            @Override
            public void onAdReady() {
                // A fresh holder goes to the base class before the ad is shown or any result is
                // reported.
                splashEvent = new SplashEventHolder();
                onAdLoaded2(splashEvent);

                if(oneWaySplashAd != null){
                    String bdsp = adConfig.originId;
                    if (adParams.parallel) {
                        bdsp = AdDispatcher.splashExtraW;
                    }
                    long now = System.currentTimeMillis();
                    long duration = now - loadStartTime;
                    if (adConfig != null) {
                        // In sequential mode, if another source has already rendered, this returns
                        // before the ad is shown and before success is reported. Otherwise the
                        // config is marked rendered.
                        if (adConfig.isRendered() && !adParams.parallel) {
                            AdLogger.logDebug(OnewaySplashAd.this, "oneway splash ad load, splash ad HAD render ...");
                            return;
                        }
                        AdLogger.logDebug(OnewaySplashAd.this, "oneway splash ad load, splash ad NOT render ...");
                        adConfig.setRendered(true);
                    }
                    // In parallel mode, or with no strategy, the first ready ad takes the shared
                    // isRewardLoaded flag and shows at once. Any later one only replaces the
                    // cached ad and unit id in AdDispatcher.
                    if (loadStrategy == null || adParams.parallel) {
                        if (!AdDispatcher.isRewardLoaded) {
                            AdDispatcher.isRewardLoaded = true;
                            AdDispatcher.onewaySplashAd = oneWaySplashAd;
                            AdDispatcher.onewaySplashUnitId = onewayPlacementId;
                            showCachedAd(onewayPlacementId, container, thirdPosId, sessionId, adData, activityRef.get());
                            Log.e("ADallianceLog","并行策略：首先展示Oneway广告");
                        } else {
                            AdDispatcher.onewaySplashAd = oneWaySplashAd;
                            AdDispatcher.onewaySplashUnitId = onewayPlacementId;
                            Log.e("ADallianceLog","并行策略：Oneway广告加入缓存");
                        }
                    } else {
                        // Sequential mode shows the ad straight into the container and reports
                        // event 7 right away.
                        if (oneWaySplashAd != null) {
                            oneWaySplashAd.showSplashAd(container);
                            AdReporter.getInstance().reportEvent(7, 0, 0,
                                    onewayPlacementId,thirdPosId,String.valueOf(System.currentTimeMillis()), sessionId,"",
                                    adData,adConfig, bdsp, appId,platformCode,slotId);
                        }
                    }

                    // Only sequential loads report success to the strategy; in parallel mode the
                    // strategy hears only about the all-failed case, from onAdError.
                    if (loadStrategy != null && !adParams.parallel) {
                        loadStrategy.onLoadSuccess();
                    }
                    // The load result carries the time since loadStartTime; for example, a start
                    // at 1000 and a ready callback at 1800 report 800.
                    AdReporter.getInstance().reportLoad(1,
                            onewayPlacementId, thirdPosId, sessionId,
                            String.valueOf(now), String.valueOf(duration), "",
                            adData, adConfig, 0, bdsp,appId,platformCode,slotId);
                }
            }

            @Override
            public void onAdShow() {
                // Showing clears the cached ad reference, while isRewardLoaded is left as it is.
                if(AdDispatcher.onewaySplashAd != null){
                    AdDispatcher.onewaySplashAd = null;
                }
                reportPaMonitorWithTimestamp(AdSourceType.ONEWAY,onewayPlacementId);
                String dspKey = adConfig.originId;
                if (adParams.parallel) {
                    dspKey = AdDispatcher.splashExtraW;
                }
                if(splashEvent != null && splashEvent.getListener() != null){
                    splashEvent.getListener().onAdShow();
                }
                String adSource = adConfig.originId;
                // The play count is booked under splashExtraW when this placement is the one
                // cached in AdDispatcher, and under originId otherwise.
                if(onewayPlacementId.equals(AdDispatcher.onewaySplashUnitId)){
                    adSource = AdDispatcher.splashExtraW;
                }
                AdDispatcher.recordPlayCount(adSource,"Oneway",onewayPlacementId);
                AdReporter.getInstance().reportEvent(7, 1, 0,
                        onewayPlacementId,thirdPosId,String.valueOf(System.currentTimeMillis()), sessionId,"",
                        adData,adConfig, dspKey, appId,platformCode,slotId);
            }

            @Override
            public void onAdClick() {
                // Click monitoring runs before the host is notified, and event 8 is reported
                // afterwards.
                reportCaMonitor(AdSourceType.ONEWAY,onewayPlacementId);
                if(splashEvent != null && splashEvent.getListener() != null){
                    splashEvent.getListener().onAdClick();
                }
                String dspKey = adConfig.originId;
                if (adParams.parallel) {
                    dspKey = AdDispatcher.splashExtraW;
                }
                AdReporter.getInstance().reportEvent(8, 1, 0,
                        onewayPlacementId,thirdPosId,String.valueOf(System.currentTimeMillis()), sessionId,"",
                        adData,adConfig, dspKey, appId,platformCode,slotId);
            }

            @Override
            public void onAdFinish() {
                // Every finish frees the cached ad. While isTestMode (the host's can-jump gate) is
                // false, a finish only sets it to true; onAdSkip runs only when it was already true.
                if (AdDispatcher.onewaySplashAd != null) {
                    AdDispatcher.onewaySplashAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if (AdDispatcher.isTestMode) {
                    if(splashEvent != null && splashEvent.getListener() != null){
                        splashEvent.getListener().onAdSkip();
                    }
                } else {
                    AdDispatcher.isTestMode = true;
                }
                String dspKey = adConfig.originId;
                if (adParams.parallel) {
                    dspKey = AdDispatcher.splashExtraW;
                }
                // Finish is reported as event 8 with the same codes the NmSplashAd skip button
                // sends.
                AdReporter.getInstance().reportEvent(8, 1, 1,
                        onewayPlacementId,thirdPosId,String.valueOf(System.currentTimeMillis()), sessionId,"",
                        adData,adConfig, dspKey, appId,platformCode,slotId);
            }

            @Override
            public void onAdError(OnewaySdkError onewaySdkError, String message) {
                Log.e("ADallianceLog","开屏广告加载失败, "+onewaySdkError+" : "+message);
                // Sequential loads fail through the strategy at once. The host listener gets error
                // 100010 only if onAdReady already created the holder.
                if (loadStrategy != null && !adParams.parallel) {
                    loadStrategy.onLoadFailed();
                }
                if (splashEvent != null && splashEvent.getListener() != null) {
                    splashEvent.getListener().onAdError(100010);
                }
                // In parallel mode each error adds one to AdDispatcher.rewardShowCount, and the
                // strategy hears of failure once that reaches rewardLoadCount. With a load count
                // of 3, the third error triggers it.
                if (adParams.parallel) {
                    AdDispatcher.rewardShowCount++;
                    if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                        loadStrategy.onLoadFailed();
                    }
                }
                long now = System.currentTimeMillis();
                long duration = now - loadStartTime;
                String bdsp = adConfig.originId;
                if (adParams.parallel) {
                    bdsp = AdDispatcher.splashExtraW;
                }
                // The failure is reported with status 2, the duration since loadStartTime and the
                // SDK's message.
                AdReporter.getInstance().reportLoad(1,
                        onewayPlacementId, thirdPosId, sessionId,
                        String.valueOf(now), String.valueOf(duration), String.valueOf(message),
                        adData, adConfig, 2, bdsp,appId,platformCode,slotId);
            }
        };
        // The listener is attached at construction and the request starts immediately; every
        // result arrives through that listener.
        oneWaySplashAd = new OWSplashAd( activityRef.get(), onewayPlacementId, owSplashAdListener);
        oneWaySplashAd.loadSplashAd();
    }

    /**
     * Shows the loaded Oneway ad in the given container and sends the show, load-result and timing
     * reports.
     */
    public void showCachedAd(String unitId, ViewGroup container, String seatId, String session, SAAllianceAdData ad, Activity activity) {
        oneWaySplashAd.showSplashAd(container);
        String adSource = adConfig.originId;
        if (adParams.parallel) {
            adSource = AdDispatcher.splashExtraW;
        }
        // Ids, session and ad data come from the arguments, while the config, app, slot and
        // platform code come from this instance.
        AdReporter.getInstance().reportEvent(7, 0, 0,
                unitId, seatId, String.valueOf(System.currentTimeMillis()),
                session, "", ad, adConfig, adSource, appId, platformCode,slotId);
        // A load-start record with the original loadStartTime is sent here too, followed by the
        // result. Its duration runs from that start to now, so for a cached ad it includes the
        // time spent waiting in the cache.
        AdReporter.getInstance().reportLoad(0,
                unitId, seatId, session,
                String.valueOf(loadStartTime), "", "",
                ad, adConfig, 0, adSource,appId,platformCode,slotId);
        long now = System.currentTimeMillis();
        long duration = now - loadStartTime;
        AdReporter.getInstance().reportLoad(1,
                unitId, seatId, session,
                String.valueOf(now), String.valueOf(duration), "",
                ad, adConfig, 0, adSource,appId,platformCode,slotId);
    }
}
