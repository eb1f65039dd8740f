/*
 * Loads one Kuaishou full-screen video through KsAdSDK, shows it, and reports load, show, click,
 * skip and dismiss events through AdReporter. The constructor starts loadAd at once. A successful
 * load creates a fresh FullScreenAdCallbacks, keeps the first returned ad and calls showAd, which
 * attaches the interaction listener. In serial mode showAd plays the ad directly. In parallel
 * mode, or when there is no loadStrategy, it goes through static AdDispatcher fields that every
 * adapter shares: ksFullScreenVideoAd, isRewardLoaded, rewardShowCount and rewardLoadCount. Every
 * report uses adConfig.originId as its extra key in serial mode and
 * AdDispatcher.interstitialExtraJ in parallel mode.
 */
package com.seldenix.ssp.ad.interstitial;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.lang.ref.WeakReference;
import java.util.List;

public class FullScreenVideoAdapter extends FullScreenAdImpl {
    /**
     * The first ad of the latest successful load. loadAd sets it to null first, and showAd does
     * nothing while it is null or not enabled.
     */
    private KsFullScreenVideoAd fullScreenAd;
    /**
     * 快手视频广告 屏幕方向
     */
    private int orientation = 1;
    /**
     * 优先展示竖屏
     */
    private boolean preferPortrait = true;
    /**
     * Parsed as a long for the KsScene, used in every report, and stored as
     * AdDispatcher.ksFullScreenUnitId.
     */
    String unitId;

    /**
     * These fields hold this adapter's own channel, slot and position ids for its reports.
     */
    public String channelId, slotId, adPositionId;
    /**
     * Null until the first successful load and replaced on each one. Listener and state callbacks
     * are reached through it.
     */
    FullScreenAdCallbacks callbackHolder;
    /**
     * Returned by getAdInfo in serial mode.
     */
    AdRequestInfo adInfo;
    AdRequestParams strategy;

    public FullScreenVideoAdapter(WeakReference<Activity> activityRef, String placementId, String containerId, String positionKey, AdRequestParams strategy, SAAllianceAdData adData, AdRequestInfo adConfig, InterstitialAdListener2 listener, AdCallback load) {
        super(activityRef,placementId, containerId, positionKey,AdSourceType.KUAISHOU, strategy, adData, adConfig, listener, load);
            this.adInfo = adConfig;
            this.channelId = "10004";
            this.strategy = strategy;
            // One session id per adapter instance, shared by all of its load and event reports.
            sessionId = AdCacheManager.generateSessionId();
            this.unitId = placementId;
            this.slotId = containerId;
            this.adPositionId = positionKey;
            // Must run last, because loadAd reads unitId, strategy and sessionId, which are
            // assigned above.
            loadAd();
    }

    /**
     * The listener is attached before either show path runs, so an ad placed in the shared
     * AdDispatcher cache still calls back into this adapter.
     */
    private void showAd(KsVideoPlayConfig videoPlayConfig) {
        if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    String realExtraKey = adConfig.originId;
                    if (strategy.parallel) {
                        realExtraKey = AdDispatcher.interstitialExtraJ;
                    }
                    Log.e("ADallianceLog", "快手广告点击");
                    if (callbackHolder != null && callbackHolder.getListener() != null) {
                        callbackHolder.getListener().onAdClick();
                    }
                    // Clicks, skips and dismissals all report event type 8 and differ only in the
                    // third argument: 0, 1 and 2.
                    AdReporter.getInstance().reportEvent(8, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, getAdInfo(), realExtraKey, slotId, channelId, adPositionId);
                }

                @Override
                public void onPageDismiss() {
                    // Clearing the shared ad and the flag lets the next parallel load show its ad
                    // instead of only caching it. The reset only happens while the cache holds
                    // some ad.
                    if (AdDispatcher.ksFullScreenVideoAd != null) {
                        AdDispatcher.ksFullScreenVideoAd = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    if (callbackHolder != null && callbackHolder.getListener() != null) {
                        callbackHolder.getListener().onAdDismiss();
                    }
                    String realExtraKey = adConfig.originId;
                    if (strategy.parallel) {
                        realExtraKey = AdDispatcher.interstitialExtraJ;
                    }
                    AdReporter.getInstance().reportEvent(8, 1, 2, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, getAdInfo(), realExtraKey, slotId, channelId, adPositionId);
                }

                @Override
                public void onSkippedVideo() {
                    Log.e("ADallianceLog", "快手视频广告跳过");
                    if (AdDispatcher.ksFullScreenVideoAd != null) {
                        AdDispatcher.ksFullScreenVideoAd = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    if (callbackHolder != null && callbackHolder.getListener() != null) {
                        callbackHolder.getListener().onSkippedVideo();
                    }
                    String realExtraKey = adConfig.originId;
                    if (strategy.parallel) {
                        realExtraKey = AdDispatcher.interstitialExtraJ;
                    }
                    AdReporter.getInstance().reportEvent(8, 1, 1, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, getAdInfo(), realExtraKey, slotId, channelId, adPositionId);
                }

                @Override
                public void onVideoPlayEnd() {
                    if (AdDispatcher.ksFullScreenVideoAd != null) {
                        AdDispatcher.ksFullScreenVideoAd = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    // Completion goes to the state object, not to the listener.
                    if (callbackHolder != null && callbackHolder.getState() != null) {
                        callbackHolder.getState().onVideoComplete();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Play errors only go to reportError with the SDK code; the listener is not
                    // told and the shared cache is not cleared.
                    reportError(2, String.valueOf(code));
                }

                @Override
                public void onVideoPlayStart() {
                    //广告视频开始播放
                    if (callbackHolder.getListener() != null)
                        callbackHolder.getListener().onAdShow();
                    // onAdShow and the exposure report come from the video actually starting. This
                    // report passes 1 as the second argument, while the direct show path below
                    // reports 7 with 0 at the moment it calls the SDK.
                    String realExtraKey = adConfig.originId;
                    if (strategy.parallel) {
                        realExtraKey = AdDispatcher.interstitialExtraJ;
                    }
                    AdReporter.getInstance().reportEvent(7, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, getAdInfo(), realExtraKey, slotId, channelId, adPositionId);
                    reportError(1, "");
                }

            });
            // Parallel path, also taken in serial mode when loadStrategy is null. The first
            // adapter to arrive while isRewardLoaded is false claims the flag and plays through
            // showCachedAd. Any adapter arriving while the flag is set only overwrites the cached
            // ad and unit id and returns without showing.
            if (loadStrategy == null || strategy.parallel) {
                if (AdDispatcher.isRewardLoaded) {
                    AdDispatcher.ksFullScreenVideoAd = fullScreenAd;
                    AdDispatcher.ksFullScreenUnitId = unitId;
                    Log.e("ADallianceLog", "并行策略：快手广告加入缓存");
                    return;
                }
                AdDispatcher.isRewardLoaded = true;
                AdDispatcher.ksFullScreenVideoAd = fullScreenAd;
                AdDispatcher.ksFullScreenUnitId = unitId;
                showCachedAd(unitId, thirdPosId, sessionId, adData, activityRef.get());
                Log.e("ADallianceLog", "并行策略：首先展示快手广告");
                return;
            }
            //正常渲染方式
            String realExtraKey = adConfig.originId;
            if (strategy.parallel) {
                realExtraKey = AdDispatcher.interstitialExtraJ;
            }
            // A null config, from showPortraitAd, leaves the orientation to the SDK's defaults.
            fullScreenAd.showFullScreenVideoAd(activityRef.get(), videoPlayConfig);
            AdDispatcher.recordPlayCount(getAdInfo().originId, "快手", unitId);
            AdReporter.getInstance().reportEvent(7, 0, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, realExtraKey, slotId, channelId, adPositionId);
        }
    }

    /**
     * In parallel mode every adapter reports with the one shared AdDispatcher.expressTracker
     * instead of its own request info.
     */
    AdRequestInfo getAdInfo() {
        if (!strategy.parallel) {
            return adInfo;
        }
        return AdDispatcher.expressTracker;
    }

    public void showLandscapeAd() {
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(true)
                .build();
        showAd(videoPlayConfig);
    }

    /**
     * Passes no config at all, unlike showCachedAd, which builds an explicit showLandscape(false).
     */
    public void showPortraitAd() {
        showAd(null);
    }

    public void loadAd() {
        // Dropping the old ad first means a failed or empty load leaves nothing for showAd to
        // play.
        fullScreenAd = null;
        String realExtraKey = adConfig.originId;
        if (strategy.parallel) {
            realExtraKey = AdDispatcher.interstitialExtraJ;
        }
        // Start time for the load-duration figures computed in both SDK callbacks and in
        // showCachedAd.
        loadStartTime = System.currentTimeMillis();
        // Load start is reported with first argument 0; the outcomes below use 1.
        AdReporter.getInstance().reportLoad(0, unitId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, getAdInfo(), 0, realExtraKey, slotId, channelId, adPositionId);

        // unitId must be a decimal long. Anything else throws NumberFormatException, which
        // escapes from the constructor.
        long scenePosId = Long.parseLong(unitId);
        // One KsScene per load, built from the parsed unit id and the orientation field.
        KsScene scene = new KsScene.Builder(scenePosId).screenOrientation(orientation).build();


        // If the SDK is not initialised, serial mode gets a failure callback and parallel mode
        // counts a failed load.
        if (KsAdSDK.getLoadManager() == null) {
            // In serial mode one failure is enough. In parallel mode each failure adds one to
            // rewardShowCount, and loadStrategy is told only once the count reaches
            // rewardLoadCount: with rewardLoadCount 3, the third failure makes the count 3 and
            // fires onLoadFailed.
            if (loadStrategy != null && !strategy.parallel)
                loadStrategy.onLoadFailed();
            if (strategy.parallel) {
                AdDispatcher.rewardShowCount++;
                if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount && loadStrategy != null) {
                    loadStrategy.onLoadFailed();
                }
            }
            return;
        }
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Same failure accounting as the uninitialised-SDK case above.
                if (loadStrategy != null && !strategy.parallel) {
                    loadStrategy.onLoadFailed();
                }
                if (strategy.parallel) {
                    AdDispatcher.rewardShowCount++;
                    if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount && loadStrategy != null) {
                        loadStrategy.onLoadFailed();
                    }
                }
                String realExtraKey = adConfig.originId;
                if (strategy.parallel) {
                    realExtraKey = AdDispatcher.interstitialExtraJ;
                }
                Log.e("ADallianceLog", "快手广告 " + msg + code);
                long nowTime = System.currentTimeMillis();
                long delta = nowTime - loadStartTime;
                // The failure report carries the SDK error code and 2 in the tenth argument, where
                // success passes "" and 0. The delta is elapsed milliseconds: a start of 1000 and
                // now of 1450 give "450".
                AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId, String.valueOf(nowTime), String.valueOf(delta), String.valueOf(code), adData, getAdInfo(), 2, realExtraKey, slotId, channelId, adPositionId);
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                // Only this callback delivers ads. A null or empty list does nothing: no report,
                // no failure callback, and the rewardShowCount counter is not advanced.
                if (list != null && list.size() > 0) {
                    long nowTime = System.currentTimeMillis();
                    long delta = nowTime - loadStartTime;

                    // The holder is created and handed to onAdLoaded2 before the ad is stored, so
                    // callers get the holder first.
                    callbackHolder = new FullScreenAdCallbacks();
                    onAdLoaded2(callbackHolder);
                    fullScreenAd = list.get(0);
                    reportPaMonitor(AdSourceType.KUAISHOU, unitId);
                    AdDispatcher.lastErrorCode = 3;

                    String realExtraKey = adConfig.originId;
                    if (strategy.parallel) {
                        realExtraKey = AdDispatcher.interstitialExtraJ;
                    }

                    AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId, String.valueOf(nowTime), String.valueOf(delta), "", adData, getAdInfo(), 0, realExtraKey, slotId, channelId, adPositionId);

                    // Showing follows straight after a successful load; there is no separate show
                    // call from outside.
                    if (preferPortrait) {
                        showPortraitAd();
                    } else {
                        showLandscapeAd();
                    }
                }
            }
        });
    }

    /**
     * Plays whatever AdDispatcher.ksFullScreenVideoAd holds at call time, which showAd has just
     * set, so that field must not be null here. The method and parameter names are used as they
     * stand.
     */
    public void showCachedAd(String placementId, String thirdPosId, String sessionId, SAAllianceAdData adData, Activity activity) {
        String realExtraKey = getAdInfo().originId;
        if (strategy.parallel) {
            realExtraKey = AdDispatcher.interstitialExtraJ;
        }
        // The play count here is keyed by the extra key, while the direct show path keys it by
        // getAdInfo().originId.
        AdDispatcher.recordPlayCount(realExtraKey, "快手", placementId);
        if (preferPortrait) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            AdDispatcher.ksFullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        } else {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(true)
                    .build();
            AdDispatcher.ksFullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }

        // After the show event, a load-start report with the original loadStartTime and a
        // load-success report with a fresh delta are sent again for this placement.
        AdReporter.getInstance().reportEvent(7, 0, 0, placementId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, getAdInfo(), realExtraKey, slotId, channelId, adPositionId);

        AdReporter.getInstance().reportLoad(0, placementId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, getAdInfo(), 0, realExtraKey, slotId, channelId, adPositionId);

        long nowTime = System.currentTimeMillis();
        long delta = nowTime - loadStartTime;
        AdReporter.getInstance().reportLoad(1, placementId, thirdPosId, sessionId, String.valueOf(nowTime), String.valueOf(delta), "", adData, getAdInfo(), 0, realExtraKey, slotId, channelId, adPositionId);
    }
}
