/*
 * Loads a rewarded video through the bytedance openadsdk (source CSJ) for the ntagId code id,
 * starting from the constructor. The constructor copies its ids into static fields shared by every
 * instance and into instance fields, then calls loadAd. loadAd reports the load start, builds a
 * one-ad AdSlot and requests the ad. A serial request with a strategy shows the loaded ad at once
 * and signals the strategy. A parallel request, or one without a strategy, goes through
 * AdDispatcher's static slot: the first ad to arrive is shown via showCachedAd and later ones are
 * only stored. Interaction events are relayed to the TtRewardAdView's callback and reported, and
 * finishing, skipping or closing empties the shared slot.
 */
package com.seldenix.ssp.ad.rewardvideo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.ref.WeakReference;

public class TtRewardVideo extends RewardVideoAdImpl {
    /**
     * Static, so each construction overwrites it for all instances; it is set to the same fixed
     * value every time and sent in every report.
     */
    public static String sourceCode;
    /**
     * Static copies of the origin and group ids, overwritten by each new instance; loadAd
     * snapshots them when it starts.
     */
    public static String extraParamX, extraParamY;
    /**
     * Created anew from the activity on each loadAd call.
     */
    private TTAdNative ttAdNative = null;

    AdRequestParams adParams;
    /**
     * Static code id from the latest construction; loadAd copies it into a local so this
     * instance's listeners keep its own value.
     */
    public static String codeId;
    /**
     * Per-instance copies of the origin and group ids, read by showCachedAd because by then the
     * statics may hold a later instance's values.
     */
    private final String ownExtraParamX, ownExtraParamY;

    public TtRewardVideo(WeakReference<Activity> mActivity, String ntagId, String originId, String groupId, AdRequestParams adRequestParams, SAAllianceAdData adInfo, AdRequestInfo adRequestInfo, AdLoadListener adLoadListener, AdCallback adCallback) {
        super(mActivity, ntagId, originId, groupId, AdSourceType.CSJ, adRequestParams, adInfo, adRequestInfo, adLoadListener, adCallback);
        sessionId = AdCacheManager.generateSessionId();
        adParams = adRequestParams;
        sourceCode = "10002";
        codeId = ntagId;
        extraParamX = originId;
        extraParamY = groupId;
        ownExtraParamX = originId;
        ownExtraParamY = groupId;
        // loadAd snapshots the statics, so it has to run after they are set above for the snapshot
        // to hold this instance's ids.
        loadAd();
    }

    private void loadAd() {
        // These locals shadow the statics, so the listeners below report this instance's ids even
        // if another construction overwrites the statics before the callbacks run.
        final String codeId = TtRewardVideo.codeId;
        final String extraParamX = TtRewardVideo.extraParamX, extraParamY = TtRewardVideo.extraParamY;
        AdLogger.logDebug(this,"load tt reward video ad, params: " + adParams + "; third pos id: " + codeId);
        // Without params nothing is reported. The strategy, if any, is told of the failure, and
        // the media gets no error callback on this path.
        if (adParams == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            Log.e("ADallianceLog", "穿山甲广告 参数都空的");
            return;
        }

        // The source id for reports is the config's origin id for serial requests and
        // AdDispatcher.rewardExtraJ for parallel ones; each callback below works it out the same
        // way again.
        String realSource = adConfig.originId;
        //并行广告填入独立标识
        if (adParams.parallel) {
            realSource = AdDispatcher.rewardExtraJ;
        }

        loadStartTime = System.currentTimeMillis();
        // 上报广告加载开始事件
        AdReporter.getInstance().reportLoad(0, codeId, thirdPosId, sessionId,
                String.valueOf(loadStartTime), "", "",  adData, adConfig, 0, realSource, extraParamX, sourceCode, extraParamY);

        boolean isAutoPlay = adParams.getAutoPlayPolicy() != 2; //非2时自动播放

        // One ad per request with deep links allowed; the image and express sizes come straight
        // from the params.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(adParams.getImageWidth(), adParams.getImageHeight())
                .setExpressViewAcceptedSize(adParams.getExpressWidth(), adParams.getExpressHeight())
                .setIsAutoPlay(isAutoPlay)
                .setSupportDeepLink(true)
                .build();

        ttAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());

        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String error) {
                AdLogger.logDebug(TtRewardVideo.this,"tt reward video ad load error, error code: " + code + "; error message: " + error);
                // A serial request with a strategy fails the strategy at once, while the parallel
                // branch below waits for enough failures instead.
                if (loadStrategy != null && !adParams.parallel) {
                    loadStrategy.onLoadFailed();
                }
                if (adParams.parallel) {
                    // With rewardLoadCount 3, the first two failures only add to the count and the
                    // third signals the strategy. Any later failure signals it again, because the
                    // test is >= and nothing here resets the counter.
                    AdDispatcher.rewardShowCount++;
                    //并行时累计失败次数，达到 rewardLoadCount 才回调 onFailure
                    if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount && loadStrategy != null) {
                        loadStrategy.onLoadFailed();
                    }
                }
                // A parallel strategy builds its loaders without a strategy callback: the media
                // hears the error once every one of them has failed.
                if (loadStrategy == null) {
                    onAdError2(code, error);
                }

                Log.e("ADallianceLog", "穿山甲广告 " + error + code);
                //广告加载失败：code是错误码，error是描述
                long loadEndTime = System.currentTimeMillis();
                long loadCostTime = loadEndTime - loadStartTime;
                //上报广告加载完成事件
                String realSource = adConfig.originId;
                //并行广告填入独立标识
                if (adParams.parallel) {
                    realSource = AdDispatcher.rewardExtraJ;
                }
                // Load end is reported on every failure, with the SDK's code and a status of 2,
                // whatever the strategy or mode.
                AdReporter.getInstance().reportLoad(1, codeId, thirdPosId, sessionId,
                        String.valueOf(loadEndTime), String.valueOf(loadCostTime),
                        String.valueOf(code), adData, adConfig, 2, realSource, extraParamX, sourceCode, extraParamY);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AdLogger.logDebug(TtRewardVideo.this,"tt reward video ad load, tt reward video ad: " + ad);
                // The view goes to onAdLoaded2 before any check below, so the media receives it
                // even when a serial load stops at the rendered guard.
                TtRewardAdView adView = new TtRewardAdView();
                onAdLoaded2(adView);

                //上报广告加载完成事件
                long loadEndTime = System.currentTimeMillis();
                long loadCostTime = loadEndTime - loadStartTime;
                //上报广告加载完成事件
                String realSource = adConfig.originId;
                //并行广告填入独立标识
                if (adParams.parallel) {
                    realSource = AdDispatcher.rewardExtraJ;
                }
                // Only a serial load with a strategy reports load end here. Otherwise showCachedAd
                // reports load start and end when this ad is the first one shown, and an ad that
                // is only cached gets no load-end report here.
                if (loadStrategy != null && !adParams.parallel) {
                    AdReporter.getInstance().reportLoad(1, codeId, thirdPosId, sessionId,
                            String.valueOf(loadEndTime), String.valueOf(loadCostTime),
                            "", adData, adConfig, 0, realSource, extraParamX, sourceCode, extraParamY);
                }
                String crequestid = adData.getCrequestid();
                AdCacheManager.remove(crequestid);

                // Rendered guard: a serial load on a config already marked rendered stops here,
                // with no listener, no strategy success and no show. A parallel load always goes
                // on and marks the config rendered.
                if (adConfig != null) {
                    if (adConfig.isRendered()) {
                        if (!adParams.parallel) {
                            AdLogger.logDebug(TtRewardVideo.this,"tt reward video ad render success, reward video ad HAD render ...");
                            return;
                        }
                    }
                    AdLogger.logDebug(TtRewardVideo.this,"tt reward video ad render success, reward video ad NOT render ...");
                    adConfig.setRendered(true);
                }
                // Strategy success is signalled only for a serial load that passed the guard, and
                // before the ad is shown.
                if (loadStrategy != null && !adParams.parallel) {
                    loadStrategy.onLoadSuccess();
                }
                // The listener is set before the ad is shown on either branch below.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        AdLogger.logDebug(TtRewardVideo.this,"tt reward video ad show, ad view: " + adView + "; listener: " + (adView == null ? null : adView.getCallback()));
                        reportPaMonitorWithTimestamp(AdSourceType.CSJ, codeId);
                        if (adView != null && adView.getCallback() != null) {
                            adView.getCallback().onAdShow();
                        }
                        AdDispatcher.lastErrorCode = 1;
                        //上报展示事件
                        String reportSource = adConfig.originId;
                        //并行广告填入独立标识
                        if (adParams.parallel) {
                            reportSource = AdDispatcher.rewardExtraJ;
                        }
                        // 记录广告展示次数
                        String source = adConfig.originId;
                        // The count goes under rewardExtraJ when this code id matches
                        // AdDispatcher.csjRewardUnitId, which the cache branch below sets.
                        // Otherwise it goes under the config's origin id, whatever the request
                        // mode.
                        AdDispatcher.recordPlayCount(codeId.equals(AdDispatcher.csjRewardUnitId) ? AdDispatcher.rewardExtraJ : source,
                                "穿山甲", codeId);
                        reportError(1, "");
                        AdReporter.getInstance().reportEvent(7, 1, 0, codeId, thirdPosId,
                                String.valueOf(System.currentTimeMillis()), sessionId, "",  adData, adConfig, reportSource, extraParamX,
                                sourceCode, extraParamY);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.logDebug(TtRewardVideo.this,"tt reward video ad click, ad view: " + adView + "; listener: " + (adView == null ? null : adView.getCallback()));
                        reportCaMonitor(AdSourceType.CSJ, codeId);
                        if (adView != null && adView.getCallback() != null) {
                            adView.getCallback().onAdClick();
                        }
                        //上报点击事件
                        String reportSource = adConfig.originId;
                        //并行广告填入独立标识
                        if (adParams.parallel) {
                            reportSource = AdDispatcher.rewardExtraJ;
                        }
                        AdReporter.getInstance().reportEvent(8, 1, 0, codeId, thirdPosId,
                                String.valueOf(System.currentTimeMillis()), sessionId, "",  adData, adConfig, reportSource, extraParamX,
                                sourceCode, extraParamY);
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completing, skipping and closing all empty the shared slot and clear
                        // isRewardLoaded, so the next parallel arrival is shown rather than only
                        // cached. If the slot is already empty, the flag is left as it is.
                        if (AdDispatcher.ttRewardVideoAd != null) {
                            AdDispatcher.ttRewardVideoAd = null;
                            AdDispatcher.isRewardLoaded = false;
                        }
                        AdLogger.logDebug(TtRewardVideo.this,"tt reward video ad complete, ad view: " + adView + "; listener: " + (adView == null ? null : adView.getCallback()));
                        if (adView != null && adView.getCallback() != null) {
                            adView.getCallback().onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        AdLogger.logDebug(TtRewardVideo.this,"tt reward video ad error, ad view: " + adView + "; listener: " + (adView == null ? null : adView.getCallback()));
                        if (adView != null && adView.getCallback() != null) {
                            adView.getCallback().onVideoError();
                        }
                        // A video error is reported through reportError with 2; the show path
                        // calls the same method with 1.
                        reportError(2,"");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        AdLogger.logDebug(TtRewardVideo.this,"tt reward video ad verify, b: " + rewardVerify + "; i: " + rewardAmount + "; s: " + rewardName + "; i1: " + errorCode + "; s1: " + errorMsg + "; ad view: " + adView + "; listener: " + (adView == null ? null : adView.getCallback()));
                        // Relayed whatever rewardVerify says; the amount, name and error details
                        // only reach the log.
                        if (adView != null && adView.getCallback() != null) {
                            adView.getCallback().onRewardVerify();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {}

                    @Override
                    public void onSkippedVideo() {
                        if (AdDispatcher.ttRewardVideoAd != null) {
                            AdDispatcher.ttRewardVideoAd = null;
                            AdDispatcher.isRewardLoaded = false;
                        }
                        //上报跳过事件
                        String reportSource = adConfig.originId;
                        //并行广告填入独立标识
                        if (adParams.parallel) {
                            reportSource = AdDispatcher.rewardExtraJ;
                        }
                        // Skip shares close's event code and is told apart by a third argument of
                        // 1; it is not relayed to the media.
                        AdReporter.getInstance().reportEvent(8, 1, 1, codeId, thirdPosId,
                                String.valueOf(System.currentTimeMillis()), sessionId, "",  adData, adConfig, reportSource, extraParamX,
                                sourceCode, extraParamY);
                    }


                    @Override
                    public void onAdClose() {
                        if (AdDispatcher.ttRewardVideoAd != null) {
                            AdDispatcher.ttRewardVideoAd = null;
                            AdDispatcher.isRewardLoaded = false;
                        }
                        AdLogger.logDebug(TtRewardVideo.this,"tt reward video ad close, ad view: " + adView + "; listener: " + (adView == null ? null : adView.getCallback()));
                        if (adView != null && adView.getCallback() != null) {
                            adView.getCallback().onAdClose();
                        }
                        //上报广告关闭事件
                        String realSource = adConfig.originId;
                        //并行广告填入独立标识
                        if (adParams.parallel) {
                            realSource = AdDispatcher.rewardExtraJ;
                        }
                        AdReporter.getInstance().reportEvent(8, 1, 2, codeId, thirdPosId,
                                String.valueOf(System.currentTimeMillis()), sessionId, "",  adData, adConfig, realSource, extraParamX,
                                sourceCode, extraParamY);
                    }
                });
                // A serial load with a strategy is shown at once with this instance's activity and
                // reported as a show action. Any other load goes into AdDispatcher's static slot,
                // which holds a single ad.
                if (loadStrategy != null && !adParams.parallel) {
                    //同步展示
                    ad.showRewardVideoAd(activityRef.get());
                    //上报展示事件
                    AdReporter.getInstance().reportEvent(7, 0, 0, codeId, thirdPosId,
                            String.valueOf(System.currentTimeMillis()), sessionId, "",  adData, adConfig, realSource, extraParamX,
                            sourceCode, extraParamY);
                } else {
                    //已标记加载时只加入缓存
                    if (AdDispatcher.isRewardLoaded) {
                        //加入缓存
                        AdDispatcher.ttRewardVideoAd = ad;
                        // An ad arriving while isRewardLoaded is set replaces whatever ad and code
                        // id the slot held, and is not shown here.
                        AdDispatcher.csjRewardUnitId = codeId;
                        Log.e("ADallianceLog","并行策略：穿山甲广告加入缓存");
                    } else {
                        //否则，穿山甲就先展示
                        //标记广告已加载
                        AdDispatcher.isRewardLoaded = true;
                        //加入缓存
                        AdDispatcher.ttRewardVideoAd = ad;
                        //记录来源展示位
                        AdDispatcher.csjRewardUnitId = codeId;
                        // The first arrival is shown through showCachedAd, which reads the slot
                        // just filled and reports under this instance's position and session.
                        showCachedAd(codeId,  thirdPosId,  sessionId, adData, activityRef.get());
                        Log.e("ADallianceLog","并行策略：首先展示穿山甲广告");
                    }
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }

            @Override
            public void onRewardVideoCached() {
                AdLogger.logDebug(TtRewardVideo.this,"tt reward video ad video cached...");

            }
        });
    }

    /**
     * Shows whatever ad is in AdDispatcher.ttRewardVideoAd, so it must be non-null. It then
     * reports the show action, load start and load end against bannerTracker. Load
     * cost runs from this instance's loadStartTime: a start at 1000 and a show at 3500 report 2500
     * ms.
     */
    public void showCachedAd(String cachedCodeId, String sourceType, String reportSessionId, SAAllianceAdData adInfo, Activity mActivity) {
        // Instance copies are used rather than the statics, since another construction may have
        // overwritten the statics after this ad was requested.
        String extraParamX = ownExtraParamX, extraParamY = ownExtraParamY;
        //同步展示
        AdDispatcher.ttRewardVideoAd.showRewardVideoAd(mActivity);
        //上报展示事件
        String reportSource = adConfig.originId;
        //并行广告填入独立标识
        if (adParams.parallel) {
            reportSource = AdDispatcher.rewardExtraJ;
        }
        // The reports use the code id, source type and session passed in, rather than this
        // instance's fields.
        AdReporter.getInstance().reportEvent(7, 0, 0, cachedCodeId, sourceType,
                String.valueOf(System.currentTimeMillis()), reportSessionId, "",  adInfo, adConfig, reportSource, extraParamX,
                sourceCode, extraParamY);


        //补充缺失的广告事件流程
        //上报加载事件
        AdReporter.getInstance().reportLoad(0, cachedCodeId, sourceType, reportSessionId,
                String.valueOf(loadStartTime), "", "",  adInfo, AdDispatcher.bannerTracker, 0, reportSource, extraParamX, sourceCode, extraParamY);
        //耗时
        long loadEndTime = System.currentTimeMillis();
        // The load start above carries the stored loadStartTime, although it is only sent after
        // the show.
        long loadCostTime = loadEndTime - loadStartTime;

        AdReporter.getInstance().reportLoad(1, cachedCodeId, sourceType, reportSessionId,
                String.valueOf(loadEndTime), String.valueOf(loadCostTime),
                "",  adInfo, AdDispatcher.bannerTracker, 0, reportSource, extraParamX, sourceCode, extraParamY);
    }

}
