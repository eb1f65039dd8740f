/*
 * Loads one Sigmob rewarded video from its constructor and turns WindRewardVideoAd listener events
 * into app callbacks, AdDispatcher bookkeeping and AdReporter reports. requestAd builds the
 * request for unitId and attaches the listener. It then loads either plainly or with a pending
 * AdDispatcher.sigmobBidId, which it consumes and answers with a win notice, and only after that
 * stamps loadStartTime and sends the start report. On load success, the ad is shown at once in
 * serial mode. In parallel mode it is shown only if no other adapter has claimed
 * AdDispatcher.isRewardLoaded; otherwise it is parked in AdDispatcher.rewardVideoAd. Play end and
 * close free that shared slot, and play start sends any pending bid price once.
 */
package com.seldenix.ssp.ad.rewardvideo;

import android.app.Activity;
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
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Sigmob 广告适配器
 */

public class SigmobRewardAdapter extends RewardVideoAdImpl {
    /**
     * These four belong to each instance, so every adapter's listeners read the values given to
     * that adapter's constructor.
     */
    public String unitId;
    public String platformCode;
    public String adSpaceId;
    public String bidSource;
    /**
     * Created in requestAd; in parallel mode the same object may also be parked in
     * AdDispatcher.rewardVideoAd for showCachedAd.
     */
    private WindRewardVideoAd windAd;
    /**
     * Null until load success creates it, so events that arrive before then reach no app callback.
     */
    SigmobRewardHandle rewardHandle;
    /**
     * Every listener reads its parallel flag to choose between serial and parallel handling and
     * between the two report unit ids.
     */
    AdRequestParams requestParams;

    public SigmobRewardAdapter(
            WeakReference<Activity> activity,
            String parentPosId,
            String originId,
            String groupId,
            AdRequestParams requestParams,
            SAAllianceAdData adData,
            AdRequestInfo adInfo,
            AdLoadListener adLoadListener,
            AdCallback loadStrategy
    ) {
        super(
                activity,
                parentPosId,
                originId,
                groupId,
                AdSourceType.SIGMOB,
                requestParams,
                adData,
                adInfo,
                adLoadListener,
                loadStrategy
        );
        // Each adapter gets its own session id, which groups the load and event reports of this
        // attempt.
        sessionId = AdCacheManager.generateSessionId();

        platformCode = "10007";

        this.requestParams = requestParams;
        unitId = parentPosId;
        adSpaceId = originId;
        bidSource = groupId;

        // Loading starts from the constructor, so the ids above must be set first; the request and
        // every report read them.
        requestAd();
    }

    private void requestAd() {
        Map<String, Object> options = new HashMap<>();
        options.put("lance", "");

        // The request targets unitId (parentPosId), with an empty second argument and the options
        // map built above.
        WindRewardAdRequest request = new WindRewardAdRequest(
                unitId,
                "",
                options
        );
        windAd = new WindRewardVideoAd(request);

        // The listener is attached before either loadAd call below, so no load result can arrive
        // without it.
        windAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadSuccess(String adPlacementId) {
                rewardHandle = new SigmobRewardHandle();
                onAdLoaded2(rewardHandle);
                // Serial path: the ad is shown straight away with scene_id menu_1. Parallel mode,
                // or a null loadStrategy, goes to the claim-or-park branch instead.
                if (loadStrategy != null && !requestParams.parallel) {
                    HashMap<String, String> options = new HashMap<>();
                    options.put("scene_id", "menu_1");
                    windAd.show(options);
                } else {
                    // The flag is shared across the networks' adapters: only the first ready ad of
                    // a round is shown, and later ones overwrite the parked ad and unit id.
                    if (!AdDispatcher.isRewardLoaded) {
                        AdDispatcher.isRewardLoaded = true;
                        // Parked before showCachedAd is called, because that method shows
                        // AdDispatcher.rewardVideoAd rather than windAd.
                        AdDispatcher.rewardVideoAd = windAd;
                        AdDispatcher.sigmobRewardUnitId = unitId;
                        showCachedAd(unitId, thirdPosId, sessionId, adData, activityRef.get());
                        Log.e("ADallianceLog", "并行策略：首先展示sigmob广告");
                    } else {
                        AdDispatcher.rewardVideoAd = windAd;
                        AdDispatcher.sigmobRewardUnitId = unitId;
                        Log.e("ADallianceLog", "并行策略：sigmob广告加入缓存");
                    }
                }

                long now = System.currentTimeMillis();
                String sContentUnitId = adConfig.originId;
                if (requestParams.parallel) {
                    sContentUnitId = AdDispatcher.sigmobParallelUnitId;
                }
                // Cost is the gap since loadStartTime, measured after the show call above: for
                // example, a start at 1000 and this line at 1420 give 420 ms.
                long costTime = now - loadStartTime;
                AdReporter.getInstance().reportLoad(
                        1,
                        unitId,
                        thirdPosId,
                        sessionId,
                        String.valueOf(now),
                        String.valueOf(costTime),
                        "",
                        adData,
                        adConfig,
                        0,
                        sContentUnitId,
                        adSpaceId,
                        platformCode,
                        bidSource
                );
                String requestId = adData.getCrequestid();
                // Once this ad has loaded, the request id taken from adData is dropped from
                // AdCacheManager.
                AdCacheManager.remove(requestId);
                // Rendered guard. In serial mode, a config already marked rendered returns here,
                // so onLoadSuccess fires at most once per adConfig. In parallel mode the flag is
                // set, but onLoadSuccess is skipped below anyway.
                if (adConfig != null) {
                    if (adConfig.isRendered() && !requestParams.parallel) {
                        return;
                    } else {
                        adConfig.setRendered(true);
                    }
                }
                if (loadStrategy != null && !requestParams.parallel) {
                    loadStrategy.onLoadSuccess();
                }
            }

            public void onRewardAdLoadError(WindAdError windAdError, String adPlacementId) {
                Log.e("ADallianceLog", "Sigmob广告 加载fail" + windAdError.getMessage() + windAdError.getErrorCode());
                // Serial mode fails at once. In parallel mode each error bumps the shared
                // rewardShowCount, and failure is passed on only when it reaches rewardLoadCount:
                // with rewardLoadCount 2, the second error from either network's adapter triggers
                // it.
                if (loadStrategy != null && !requestParams.parallel) {
                    loadStrategy.onLoadFailed();
                }
                if (requestParams.parallel) {
                    AdDispatcher.rewardShowCount++;
                    if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                        loadStrategy.onLoadFailed();
                    }
                }

                String sContentUnitId = adConfig.originId;
                if (requestParams.parallel) {
                    sContentUnitId = AdDispatcher.sigmobParallelUnitId;
                }
                long now = System.currentTimeMillis();
                long costTime = now - loadStartTime;
                // The placement id, not the error text, goes in as the message, and the tenth
                // argument is 2 as for other failures.
                AdReporter.getInstance().reportLoad(
                        1,
                        unitId,
                        thirdPosId,
                        sessionId,
                        String.valueOf(now),
                        String.valueOf(costTime),
                        String.valueOf(adPlacementId),
                        adData,
                        adConfig,
                        2,
                        sContentUnitId,
                        adSpaceId,
                        platformCode,
                        bidSource
                );
            }

            // Preload results are ignored; only load success and load error drive the flow.
            @Override
            public void onRewardAdPreLoadSuccess(String adPlacementId) {
            }

            @Override
            public void onRewardAdPreLoadFail(String adPlacementId) {
            }

            @Override
            public void onRewardAdPlayStart(String adPlacementId) {
                reportPaMonitorWithTimestamp(AdSourceType.SIGMOB, unitId);
                if (rewardHandle != null && rewardHandle.getCallback() != null) {

                    rewardHandle.getCallback().onAdShow();
                }
                // Play start sets lastErrorCode to 1 and calls reportError with 1, while play
                // errors call reportError with 2.
                AdDispatcher.lastErrorCode = 1;
                String sContentUnitId = adConfig.originId;
                if (requestParams.parallel) {
                    sContentUnitId = AdDispatcher.sigmobParallelUnitId;
                }

                // Only the adapter whose unitId was last parked counts plays under
                // sigmobParallelUnitId; any other adapter uses adConfig.originId, even in parallel
                // mode.
                String parallelSpaceId = unitId.equals(AdDispatcher.sigmobRewardUnitId) ? AdDispatcher.sigmobParallelUnitId : adConfig.originId;
                AdDispatcher.recordPlayCount(parallelSpaceId, "SigMob", unitId);
                reportError(1, "");
                AdReporter.getInstance().reportEvent(
                        7,
                        1,
                        0,
                        unitId,
                        thirdPosId,
                        String.valueOf(System.currentTimeMillis()),
                        sessionId,
                        "",
                        adData,
                        adConfig,
                        sContentUnitId,
                        adSpaceId,
                        platformCode,
                        bidSource
                );

                // The pending bid price is sent once and then cleared: "1.5" is reported and reset
                // to empty, while "0" fails the > 0 test, sends nothing and stays in place.
                if (!AdDispatcher.sigmobBidPrice.isEmpty() && Float.parseFloat(AdDispatcher.sigmobBidPrice) > 0) {
                    AdReporter.getInstance().reportPriceEvent(
                            7,
                            5,
                            0,
                            unitId,
                            thirdPosId,
                            String.valueOf(System.currentTimeMillis()),
                            sessionId,
                            "",
                            adData,
                            adConfig,
                            sContentUnitId,
                            adSpaceId,
                            platformCode,
                            bidSource,
                            AdDispatcher.sigmobBidPrice
                    );
                    AdDispatcher.sigmobBidPrice = "";
                }
            }

            @Override
            public void onRewardAdPlayEnd(String adPlacementId) {
                // Play end frees the parked slot and flag just like close does; if nothing is
                // parked, the flag is left unchanged.
                if (AdDispatcher.rewardVideoAd != null) {
                    AdDispatcher.rewardVideoAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if (rewardHandle != null && rewardHandle.getCallback() != null) {

                    rewardHandle.getCallback().onVideoComplete();
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String adPlacementId) {
            }

            @Override
            public void onRewardAdClosed(String adPlacementId) {


                // Releasing here and at play end means whichever event comes first frees the slot,
                // and the other finds it empty.
                if (AdDispatcher.rewardVideoAd != null) {
                    AdDispatcher.rewardVideoAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if (rewardHandle != null && rewardHandle.getCallback() != null) {

                    rewardHandle.getCallback().onAdClose();
                }


                String sContentUnitId = adConfig.originId;
                if (requestParams.parallel) {
                    sContentUnitId = AdDispatcher.sigmobParallelUnitId;
                }
                AdReporter.getInstance().reportEvent(
                        8,
                        1,
                        2,
                        unitId,
                        thirdPosId,
                        String.valueOf(System.currentTimeMillis()),
                        sessionId,
                        "",
                        adData,
                        adConfig,
                        sContentUnitId,
                        adSpaceId,
                        platformCode,
                        bidSource
                );
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String adPlacementId) {
                if (rewardHandle != null && rewardHandle.getCallback() != null) {
                    // The app callback hears of the failure before the error and the event 7/3/2
                    // are reported.
                    rewardHandle.getCallback().onVideoError();
                }
                reportError(2, "");
                String sContentUnitId = adConfig.originId;
                if (requestParams.parallel) {
                    // Play errors use sigmobParallelUnitId in parallel mode, like the other events.
                    sContentUnitId = AdDispatcher.sigmobParallelUnitId;
                }
                AdReporter.getInstance().reportEvent(
                        7,
                        3,
                        2,
                        unitId,
                        thirdPosId,
                        String.valueOf(System.currentTimeMillis()),
                        sessionId,
                        "",
                        adData,
                        adConfig,
                        sContentUnitId,
                        adSpaceId,
                        platformCode,
                        bidSource
                );
            }

            @Override
            public void onRewardAdClicked(String adPlacementId) {
                // Clicks go to the click monitor first, then to the app callback, and are then
                // reported as event 8/1/0.
                reportCaMonitor(AdSourceType.SIGMOB, unitId);
                if (rewardHandle != null && rewardHandle.getCallback() != null) {
                    rewardHandle.getCallback().onAdClick();
                }

                String sContentUnitId = adConfig.originId;
                if (requestParams.parallel) {
                    sContentUnitId = AdDispatcher.sigmobParallelUnitId;
                }

                AdReporter.getInstance().reportEvent(
                        8,
                        1,
                        0,
                        unitId,
                        thirdPosId,
                        String.valueOf(System.currentTimeMillis()),
                        sessionId,
                        "",
                        adData,
                        adConfig,
                        sContentUnitId,
                        adSpaceId,
                        platformCode,
                        bidSource
                );
            }
        });

        // A pending bid id is consumed by this load and cleared, so the next Sigmob adapter loads
        // without it. The win notice sits in a try block so an exception there does not stop the
        // start report below.
        if (AdDispatcher.sigmobBidId.isEmpty()) {
            windAd.loadAd();
        } else {
            windAd.loadAd(AdDispatcher.sigmobBidId);
            Log.e("ADallianceLog", "Sigmob广告 加载 bidid" + AdDispatcher.sigmobBidId);
            AdDispatcher.sigmobBidId = "";
            try {
                AdDispatcher.sendWinNotice(2, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String sContentUnitId = adConfig.originId;
        if (requestParams.parallel) {
            sContentUnitId = AdDispatcher.sigmobParallelUnitId;
        }
        // Stamped after loadAd has been issued; the start report and every later cost time measure
        // from this moment.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(
                0,
                unitId,
                thirdPosId,
                sessionId,
                String.valueOf(loadStartTime),
                "",
                "",
                adData,
                adConfig,
                0,
                sContentUnitId,
                adSpaceId,
                platformCode,
                bidSource
        );
    }

    /**
     * Shows the ad held in AdDispatcher.rewardVideoAd, which the caller has just stored. Then it
     * sends load-start and load-end reports. The parameters shadow the fields of the
     * same names.
     */
    public void showCachedAd(String unitId, String thirdPosId, String sessionId, SAAllianceAdData adData, Activity activity) {
        HashMap<String, String> options = new HashMap<>();
        options.put("scene_id", "menu_1");
        // Uses the same scene_id as the direct show in serial mode.
        AdDispatcher.rewardVideoAd.show(options);

        String sContentUnitId = adConfig.originId;
        if (requestParams.parallel) {
            sContentUnitId = AdDispatcher.sigmobParallelUnitId;
        }

        // Both load reports reuse loadStartTime, so this pair spans from the request to this show;
        // load success then sends its own end report after this method returns.
        AdReporter.getInstance().reportLoad(
                0,
                unitId,
                thirdPosId,
                sessionId,
                String.valueOf(loadStartTime),
                "",
                "",
                adData,
                adConfig,
                0,
                sContentUnitId,
                adSpaceId,
                platformCode,
                bidSource
        );

        long now = System.currentTimeMillis();
        long costTime = now - loadStartTime;
        AdReporter.getInstance().reportLoad(
                1,
                unitId,
                thirdPosId,
                sessionId,
                String.valueOf(now),
                String.valueOf(costTime),
                "",
                adData,
                adConfig,
                0,
                sContentUnitId,
                adSpaceId,
                platformCode,
                bidSource
        );
    }
}
