/*
 * Loads one mediated reward video with GMRewardAd as soon as an instance is constructed. A
 * sequential request that has a load strategy shows the ad at once. A parallel request puts the ad
 * in AdDispatcher's static slot instead: the first ad to load is shown, and later ones only
 * replace the cached reference. Two listeners are attached. The main-play listener forwards events
 * to the app callback and sends AdReporter events. The play-again listener only forwards to the
 * app callback. Many callbacks reset AdDispatcher.gmRewardAd and isRewardLoaded, static state
 * shared by every instance.
 */
package com.seldenix.ssp.ad.rewardvideo;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Construction itself starts the load and there is no separate load call, so creating an instance
 * issues the SDK request and the load-start report.
 */
public class GroMoreRewardAd extends RewardVideoAdImpl {
    /**
     * The app id and SDK version are shared by every instance; the position, placement and
     * request tag belong to each instance, so its listeners report its own ids.
     */
    public static String appId;
    public String adSpaceId;
    public String requestTag;
    public String unitId;
    public static String sdkVersion;
    /**
     * Receives first-play events, while rewardPlayAgainListener receives the replay's events; both
     * are built in loadRewardVideo and attached only after a successful load.
     */
    private GMRewardedAdListener rewardAdListener;
    private GMRewardedAdListener rewardPlayAgainListener;
    /**
     * Null until onRewardVideoAdLoad succeeds; it is then passed to onAdLoaded2, and listener
     * events reach the app through its getCallback().
     */
    DefaultRewardAdCallback adCallback;
    AdRequestParams requestParams;
    /**
     * Owned by this instance, but on a parallel load the same object is also published to
     * AdDispatcher.gmRewardAd, where other instances may show or clear it.
     */
    private GMRewardAd rewardAd = null;
    public GroMoreRewardAd(WeakReference<Activity> activityRef, String thirdPartyPosId,
                           String originId, String groupId, AdRequestParams requestParams,
                           SAAllianceAdData adData, AdRequestInfo adConfig, AdLoadListener loadListener,AdCallback strategyCallback) {
        // The source type is fixed to GROMORE whatever the caller passes.
        super(activityRef, thirdPartyPosId, originId,  groupId, AdSourceType.GROMORE, requestParams, adData, adConfig, loadListener,strategyCallback);
        // Kept for showCachedAd, which reads requestParams.parallel outside the scope of
        // loadRewardVideo's parameter.
        this.requestParams=requestParams;
        // Both are static, so each new instance rewrites them for all instances; the values here
        // are constants.
        sdkVersion = "mediation_ad_sdk_3.4.0.0";
        appId = "10005";
        unitId=thirdPartyPosId;
        adSpaceId=originId;
        requestTag=groupId;
        // Called last so that unitId, adSpaceId and requestTag are already set when the start
        // report and the listeners read them.
        loadRewardVideo(requestParams);
    }


    /**
     * Sends the load-start report, builds both listeners, then calls loadAd; the outcome arrives
     * later in the GMRewardedAdLoadCallback passed to it.
     */
    private void loadRewardVideo(AdRequestParams requestParams) {
        AdLogger.logDebug(this, "load tt reward video ad, params: " + requestParams
                + "; third pos id: " + unitId);

        // Null params stop before any report or SDK call, and the strategy, if present, is told
        // the load failed.
        if (requestParams == null) {
            if (loadStrategy!= null) {
                loadStrategy.onLoadFailed();
            }
            Log.e("ADallianceLog", "穿山甲广告 参数都空的");
            return;
        }

        String sourceName = adConfig.originId;
        // Parallel requests report under AdDispatcher.rewardExtraN instead of the configured
        // origin id; every report below makes the same choice.
        if (requestParams.parallel) {
            sourceName = AdDispatcher.rewardExtraN;
        }
        // This start time is the base for the durations reported on success, on failure and in
        // showCachedAd. The start report after it passes 0 as its first argument with empty
        // duration and error fields, where the end reports pass 1.
        loadStartTime = System.currentTimeMillis();
        //load广告
        AdReporter.getInstance().reportLoad(
                0, unitId, thirdPosId,  sdkVersion,
                String.valueOf(loadStartTime), "", "",
                adData, adConfig,  0, sourceName, adSpaceId, appId, requestTag);

        // Besides forwarding to the app callback, each handler sends its own reportEvent code
        // triple: click (8, 1, 0), close (8, 1, 2), show (7, 1, 0) and video error (7, 3, 2).
        rewardAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {
                Log.e("ADallianceLog", "Gromore广告 onRewardClick");//点击广告的回调
                reportCaMonitor(AdSourceType.GROMORE, unitId);
                if (adCallback != null && adCallback.getCallback() != null) {
                    adCallback.getCallback().onAdClick();
                }
                String source = adConfig.originId;
                if (requestParams.parallel) {
                    source = AdDispatcher.rewardExtraN;
                }
                AdReporter.getInstance().reportEvent(8, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sdkVersion, "", adData, adConfig, source, adSpaceId, appId, requestTag);
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                Map<String, Object> customData = rewardItem.getCustomData();
                if (customData != null) {
                    Boolean rewardVerify = (Boolean) customData.get("isGroMoreServerSideVerify");
                    if (rewardVerify != null && rewardVerify) {
                        //GroMore服务端验证，此处不处理
                    } else {
                        String adNetworkName = (String) customData.get("adnName");
                        try {
                            if (!TextUtils.isEmpty(adNetworkName) && adNetworkName.hashCode() == 102199 && adNetworkName.equals("gdt")) {
                                //广点通渠道，此处不处理
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // Forwards the reward to the app callback; unlike click, show, close and video
                // error, this event sends no AdReporter event.
                if (adCallback.getCallback() != null) {
                    adCallback.getCallback().onRewardVerify();
                }


            }

            @Override
            public void onRewardedAdClosed() {
                // Clearing the shared slot and flag means the next parallel load to succeed is
                // shown directly rather than only cached.
                if (AdDispatcher.gmRewardAd != null) {
                    AdDispatcher.gmRewardAd = null;
                    AdDispatcher.isRewardLoaded = false;

                }
                if (adCallback != null && adCallback.getCallback() != null) {
                    adCallback.getCallback().onAdClose();
                }
                String source = adConfig.originId;
                if (requestParams.parallel) {
                    source = AdDispatcher.rewardExtraN;
                }
                AdReporter.getInstance().reportEvent(8, 1, 2, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sdkVersion, "", adData, adConfig, source, adSpaceId, appId, requestTag);
            }

            @Override
            public void onRewardedAdShow() {
                Log.e("ADallianceLog", "Gromore广告 onRewardedAdShow");
                reportPaMonitorWithTimestamp(AdSourceType.GROMORE, unitId);
                if (adCallback != null && adCallback.getCallback() != null) {
                    adCallback.getCallback().onAdShow();
                }
                AdDispatcher.lastErrorCode = 1;
                String source = adConfig.originId;
                if (requestParams.parallel) {
                    source = AdDispatcher.rewardExtraN;
                }
                // Counts the play under rewardExtraN when this unit is the one last published by a
                // parallel load, otherwise under the configured origin id; for example, a unitId
                // equal to AdDispatcher.gromoreRewardUnitId is counted under rewardExtraN.
                AdDispatcher.recordPlayCount(unitId.equals(AdDispatcher.gromoreRewardUnitId) ? AdDispatcher.rewardExtraN : adConfig.originId, "GroMore", unitId);
                reportError(1, "");
                AdReporter.getInstance().reportEvent(7, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sdkVersion, "", adData, adConfig, source, adSpaceId, appId, requestTag);
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                //视频播放失败
                if (AdDispatcher.gmRewardAd != null) {
                    AdDispatcher.gmRewardAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                // A null error returns after the shared slot has been cleared but before the app
                // callback, so the app is not told of the failure.
                if (adError == null) {
                    return;
                }
                if (adCallback != null && adCallback.getCallback() != null) {
                    adCallback.getCallback().onVideoError();
                }
                Log.e("ADallianceLog", "Gromore广告 onRewardedAdShowFail");

            }

            @Override
            public void onSkippedVideo() {
                // A skip only frees the shared slot; it notifies no callback and sends no report.
                if (AdDispatcher.gmRewardAd != null) {
                    AdDispatcher.gmRewardAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
            }

            @Override
            public void onVideoComplete() {
                //视频播放完成回调
                if (AdDispatcher.gmRewardAd != null) {
                    AdDispatcher.gmRewardAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                // Completion is forwarded only after the shared slot is released, so a new
                // parallel load can already claim the show.
                if (adCallback != null && adCallback.getCallback() != null) {
                    adCallback.getCallback().onVideoComplete();
                }

            }

            @Override
            public void onVideoError() {
                Log.e("ADallianceLog", "Gromore广告 onVideoError");
                if (AdDispatcher.gmRewardAd != null) {
                    AdDispatcher.gmRewardAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if (adCallback != null && adCallback.getCallback() != null) {
                    adCallback.getCallback().onVideoError();
                }

                // The error path records reportError(2, "") and an event, whereas show records
                // reportError(1, "").
                reportError(2, "");
                String source = adConfig.originId;
                if (requestParams.parallel) {
                    source = AdDispatcher.rewardExtraN;
                }
                AdReporter.getInstance().reportEvent(7, 3, 2, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sdkVersion, "", adData, adConfig, source, adSpaceId, appId, requestTag);
            }
        };

        // Same forwarding as the main listener, but with no AdReporter events, no monitor calls,
        // no play count and no reportError; its show-fail handler also leaves the shared slot
        // untouched.
        rewardPlayAgainListener = new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {
                //点击广告的回调
                Log.e("ADallianceLog", "Gromore广告 onRewardClick");
            if (adCallback != null && adCallback.getCallback() != null) {
                adCallback.getCallback().onAdClick();
            }
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                Map<String, Object> customData = rewardItem.getCustomData();
                if (customData != null) {
                    Boolean rewardVerify = (Boolean) customData.get("isGroMoreServerSideVerify");
                    if (rewardVerify != null && rewardVerify) {
                        //GroMore服务端验证，此处不处理
                    } else {
                        String adNetworkName = (String) customData.get("adnName");
                        try {
                            if (!TextUtils.isEmpty(adNetworkName) && adNetworkName.hashCode() == 102199 && adNetworkName.equals("gdt")) {
                                //广点通渠道，此处不处理
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                if (adCallback.getCallback() != null) {
                    adCallback.getCallback().onRewardVerify();
                }

            }

            @Override
            public void onRewardedAdClosed() {
                Log.e("ADallianceLog", "Gromore广告 onRewardedAdClosed");//视频关闭
                //视频关闭回调
                if (AdDispatcher.gmRewardAd != null) {
                    AdDispatcher.gmRewardAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if (adCallback != null && adCallback.getCallback() != null) {
                    adCallback.getCallback().onAdClose();
                }
            }

            @Override
            public void onRewardedAdShow() {
                //视频广告打开回调
                Log.e("ADallianceLog", "Gromore广告 onRewardedAdShow");
            if (adCallback != null && adCallback.getCallback() != null) {
                adCallback.getCallback().onAdShow();
            }

            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {

                //视频播放失败
                Log.e("ADallianceLog", "Gromore广告 onRewardedAdShowFail");
                if (adError == null) {
                    return;
                }
                if (adCallback != null && adCallback.getCallback() != null) {
                    adCallback.getCallback().onVideoError();
                }
            }

            @Override
            public void onSkippedVideo() {
                //激励视频被跳过回调
                if (AdDispatcher.gmRewardAd != null) {
                    AdDispatcher.gmRewardAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }

            }

            @Override
            public void onVideoComplete() {
                //视频播放完成回调
                if (AdDispatcher.gmRewardAd != null) {
                    AdDispatcher.gmRewardAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if (adCallback != null && adCallback.getCallback() != null) {
                    adCallback.getCallback().onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                if (AdDispatcher.gmRewardAd != null) {
                    AdDispatcher.gmRewardAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if (adCallback != null && adCallback.getCallback() != null) {
                    adCallback.getCallback().onVideoError();
                }
            }
        };

        // One GMRewardAd per instance, bound to unitId and the activity at load time; the slot
        // built below requests muted, zero-volume, portrait playback.
        rewardAd = new GMRewardAd(activityRef.get(), unitId);
        //创建广告请求参数AdSlot,具体参数含义参考文档
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true).setVolume(0.f)
                .setUserID("user123")
                .setOrientation(Configuration.ORIENTATION_PORTRAIT)
                .build();

        //加载广告
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoCached() {
            }

            // All success handling happens here; onRewardVideoCached does nothing.
            @Override
            public void onRewardVideoAdLoad() {
                Log.e("ADallianceLog", "Gromore广告 加载success");
                //激励视频广告加载完毕回调
                if (rewardAd != null && rewardAd.isReady()) {
                    //广告缓存成功后展示广告。
                    rewardAd.setRewardAdListener(rewardAdListener);
                    // Both listeners are attached before either show path runs, so the show that
                    // follows reports through them.
                    rewardAd.setRewardPlayAgainListener(rewardPlayAgainListener);
                    // Only a sequential request with a strategy shows directly. For example,
                    // parallel=false with loadStrategy set shows at once, while parallel=true, or
                    // a missing strategy, always takes the shared-slot branch.
                    if (loadStrategy!=null&&!requestParams.parallel) {
                        rewardAd.showRewardAd(activityRef.get());
                    } else {
                        // The first ad to load wins the show: it claims the flag and is shown
                        // through showCachedAd. Later loads, while the flag stays set, only
                        // overwrite the cached ad and unit id.
                        if (!AdDispatcher.isRewardLoaded) {
                            AdDispatcher.isRewardLoaded = true;
                            AdDispatcher.gmRewardAd = rewardAd;
                            AdDispatcher.gromoreRewardUnitId = unitId;
                            showCachedAd(unitId, thirdPosId,sdkVersion, adData,activityRef.get());
                            Log.e("ADallianceLog","并行策略：首先展示gromore广告");
                        } else {
                            AdDispatcher.gmRewardAd = rewardAd;
                            AdDispatcher.gromoreRewardUnitId = unitId;
                            Log.e("ADallianceLog","并行策略：gromore广告加入缓存");
                        }
                    }
                    // The callback holder is created after the show request and handed to
                    // onAdLoaded2, which makes it available to the listeners' forwarding checks.
                    adCallback = new DefaultRewardAdCallback();
                    onAdLoaded2(adCallback);
                    final long loadEndTime = System.currentTimeMillis();
                    // Load duration in milliseconds; for example, a start of 1000 and an end of
                    // 1450 report "450".
                    final long duration = loadEndTime - loadStartTime;
                    String source = adConfig.originId;
                    if (requestParams.parallel) {
                        source = AdDispatcher.rewardExtraN;
                    }
                    AdReporter.getInstance().reportLoad(
                            1, unitId, thirdPosId,  sdkVersion,
                            String.valueOf(loadEndTime), String.valueOf(duration), "",
                            adData, adConfig,  0, source, adSpaceId, appId, requestTag);

                    //广告预加载成功，以及call
                    final String requestId = adData.getCrequestid();
                    // The cache entry keyed by this request id is dropped once the load has
                    // succeeded.
                    AdCacheManager.remove(requestId);

                    if (adConfig != null) {
                        // A sequential request whose config is already rendered stops here and
                        // skips onLoadSuccess. Parallel requests never return here and always mark
                        // the config rendered.
                        if (adConfig.isRendered()&&!requestParams.parallel) {
                            return;
                        } else {
                            adConfig.setRendered(true);
                        }
                    }
                    // Success reaches the strategy only for sequential requests; parallel success
                    // is seen only through the shared slot.
                    if (loadStrategy!=null&&!requestParams.parallel) {
                        loadStrategy.onLoadSuccess();
                    }
                } else {
                    // When the ad is not ready, neither the strategy nor the reporter hears about
                    // it. The app is told only if an earlier successful load already created a
                    // callback holder.
                    if (adCallback != null && adCallback.getCallback() != null) {
                        adCallback.getCallback().onVideoError();
                    }
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Log.e("ADallianceLog", "Gromore广告 加载fail" + adError.message + adError.code);

                // A sequential failure goes straight to the strategy.
                if (loadStrategy!=null&&!requestParams.parallel) {
                    loadStrategy.onLoadFailed();
                }
                // Parallel failures add to the shared rewardShowCount, and the strategy is told
                // only once it reaches rewardLoadCount; for example, with a load count of 3 and
                // the counter at 0, the third failure calls onLoadFailed.
                if (requestParams.parallel) {
                    AdDispatcher.rewardShowCount++;
                    if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) { //并行请求都失败，回调给策略
                        loadStrategy.onLoadFailed();
                    }
                }

                String source = adConfig.originId;
                if (requestParams.parallel) {
                    source = AdDispatcher.rewardExtraN;
                }
                final long loadEndTime = System.currentTimeMillis();
                final long loadCostTime = loadEndTime - loadStartTime;
                // Carries the SDK error code and passes 2 where the success report passes 0.
                AdReporter.getInstance().reportLoad(
                        1, unitId, thirdPosId,  sdkVersion,
                        String.valueOf(loadEndTime), String.valueOf(loadCostTime), String.valueOf(adError.code),
                        adData, adConfig,  2, source, adSpaceId, appId, requestTag);
            }
        });
    }
    /**
     * Shows whatever ad sits in AdDispatcher.gmRewardAd, which may come from another instance,
     * then sends the show event, and load-start and load-end reports against rewardTracker.
     */
    public void showCachedAd(String cachedUnitId, String sourceType, String version, SAAllianceAdData adData, Activity activity) {
        // Shows the ad in the shared slot rather than this.rewardAd; an empty slot throws, and the
        // catch handles it like any other show failure.
        try {
            AdDispatcher.gmRewardAd.showRewardAd(activity);
            // The sourceType argument fills the same report position where the listeners pass
            // thirdPosId.
            String source = adConfig.originId;
            if (requestParams.parallel) {
                source = AdDispatcher.rewardExtraN;
            }
            AdReporter.getInstance().reportEvent(7, 0, 0, cachedUnitId, sourceType, String.valueOf(System.currentTimeMillis()), version, "", adData, adConfig, source, adSpaceId,appId,requestTag);
            // Start and end are both measured from this instance's loadStartTime, and both reports
            // go against AdDispatcher.rewardTracker rather than adConfig.
            AdReporter.getInstance().reportLoad(0, cachedUnitId, sourceType, sdkVersion, String.valueOf(loadStartTime),
                    "", "", adData, AdDispatcher.rewardTracker, 0,source,adSpaceId,appId,requestTag);
            final long loadEndTime = System.currentTimeMillis();
            final long loadCostTime = loadEndTime - loadStartTime;
            AdReporter.getInstance().reportLoad(
                    1, cachedUnitId, sourceType,  sdkVersion,
                    String.valueOf(loadEndTime), String.valueOf(loadCostTime), "",
                    adData, AdDispatcher.rewardTracker, 0,source,adSpaceId,appId,requestTag);
        } catch (Exception e){
            Log.e("ADallianceLog", "Gromore广告 showCachedAd failed", e);
            // Resetting the slot and flag lets the next parallel load that succeeds claim the show
            // again.
            AdDispatcher.gmRewardAd = null;
            AdDispatcher.isRewardLoaded = false;
        }
    }
}
