/*
 * Loads one Oneway rewarded video as soon as the adapter is constructed. It forwards the SDK's
 * ready, show, click, close, finish and error events to the handle's callback and to AdReporter.
 * The constructor fills the per-instance ids and then calls requestAd, which stamps loadStartTime,
 * sends a start report, and creates and loads the OWRewardedAd with an anonymous listener. When a
 * loadStrategy is set and the request is not parallel, a ready ad is shown at once. Otherwise the
 * first ready ad of a round, across the adapters that share AdDispatcher.isRewardLoaded, claims
 * that flag and is shown through showCachedAd, while later ads are only parked in AdDispatcher.
 * Close and finish release the parked slot and the flag for the next round.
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

import java.lang.ref.WeakReference;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * Each instance handles one load attempt: the constructor starts it, and the listener callbacks
 * run later against this instance's fields.
 */
public class OnewayRewardAdapter extends RewardVideoAdImpl {

    /**
     * Set at the end of requestAd and stays null when requestParams is null; onAdReady reads it to
     * show it directly or to park it in AdDispatcher.
     */
    private OWRewardedAd rewardedAd;
    /**
     * Kept locally because every listener reads its parallel flag; a null value makes requestAd
     * report failure without loading anything.
     */
    AdRequestParams requestParams;
    /**
     * Created anew in each onAdReady and null before that, so show, click or close events that
     * arrive earlier reach no callback.
     */
    public OnewayRewardHandle rewardHandle = null;
    /**
     * These four belong to each instance. The constructor sets them, and this instance's callbacks
     * read its own values.
     */
    public String unitId;
    public String platformCode;
    public String adSpaceId;
    public String bidSource;

    public OnewayRewardAdapter(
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
        // adConfig, adData, activityRef, loadStrategy, thirdPosId, sessionId and loadStartTime are
        // not declared here, so they come from the base class this call sets up, tagged with
        // AdSourceType.ONEWAY.
        super(
                activity,
                parentPosId,
                originId,
                groupId,
                AdSourceType.ONEWAY,
                requestParams,
                adData,
                adInfo,
                adLoadListener,
                loadStrategy
        );

        this.requestParams = requestParams;
        this.platformCode = "10010";
        unitId = parentPosId;
        adSpaceId = originId;
        bidSource = groupId;
        // A fresh session id per adapter ties together all the load and event reports of this one
        // attempt.
        sessionId = AdCacheManager.generateSessionId();

        // Loading starts inside the constructor, so every field above must already be set; both
        // the reports and the OWRewardedAd read them.
        requestAd();
    }

    private void requestAd() {
        // With no request params nothing is loaded or reported, and the strategy, if there is one,
        // hears of a failure straight away.
        if (requestParams == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            return;
        }

        String sContentUnitId = adConfig.originId;
        // In parallel mode, reports carry the shared AdDispatcher.onewayParallelUnitId instead of
        // this config's originId; each callback below repeats the same choice.
        if (requestParams.parallel) {
            sContentUnitId = AdDispatcher.onewayParallelUnitId;
        }

        // Stamped before the start report so later cost times measure from here: for example, a
        // start at 1000 and ready at 1350 give a cost of 350 ms.
        loadStartTime = System.currentTimeMillis();
        // Start report: the first argument is 0 and the cost and message are empty; the matching
        // end report sends 1 with a cost.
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

        OWRewardedAdListener onewayAdListener = new OWRewardedAdListener() {
            @Override
            public void onAdReady() {
                // The handle is built before onAdLoaded2 receives it; later events forward to
                // whatever callback it holds by then.
                rewardHandle = new OnewayRewardHandle();
                onAdLoaded2(rewardHandle);
                long now = System.currentTimeMillis();
                long costTime = now - loadStartTime;
                String sContentUnitId = adConfig.originId;
                if (requestParams.parallel) {
                    sContentUnitId = AdDispatcher.onewayParallelUnitId;
                }

                AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId,
                        String.valueOf(now),
                        String.valueOf(costTime),
                        "",
                        adData,
                        adConfig,
                        0,
                        sContentUnitId,
                        adSpaceId,
                        platformCode,
                        bidSource);

                // Direct path: the ad is shown only if the SDK still says it is ready, and only
                // then is event 7/0 sent. Parallel mode, or a null loadStrategy, takes the else
                // branch.
                if (loadStrategy != null && !requestParams.parallel) {
                    if (rewardedAd != null) {
                        if (rewardedAd.isReady()) {
                            rewardedAd.show(activityRef.get(), "reward");
                            AdReporter.getInstance().reportEvent(
                                    7,
                                    0,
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
                    }
                } else {
                    // isRewardLoaded is shared with the other networks' adapters. The first ready
                    // ad of a round sets it and is shown; later ones only replace the parked ad
                    // and unit id, so a later Oneway ad overwrites an earlier parked one.
                    if (!AdDispatcher.isRewardLoaded) {
                        AdDispatcher.isRewardLoaded = true;
                        // Parked before showCachedAd is called, because that method shows
                        // AdDispatcher.onewayRewardedAd, not this instance's field.
                        AdDispatcher.onewayRewardedAd = rewardedAd;
                        AdDispatcher.onewayRewardUnitId = unitId;
                        showCachedAd(unitId, thirdPosId, sessionId, adData, activityRef.get());
                        Log.e("ADallianceLog", "并行策略：首先展示Oneway广告");
                    } else {
                        AdDispatcher.onewayRewardedAd = rewardedAd;
                        AdDispatcher.onewayRewardUnitId = unitId;
                        Log.e("ADallianceLog", "并行策略：Oneway广告加入缓存");
                    }
                }
            }

            @Override
            public void onAdShow(String placementId) {
                if (rewardHandle != null && rewardHandle.getCallback() != null) {
                    rewardHandle.getCallback().onAdShow();
                }

                String sContentUnitId = adConfig.originId;
                // Picked before sContentUnitId is switched below. An adapter whose unitId is not
                // the last one parked therefore counts plays under its own originId, even in
                // parallel mode.
                String parallelUnitId = unitId.equals(AdDispatcher.onewayRewardUnitId) ?
                        AdDispatcher.onewayParallelUnitId : sContentUnitId;

                AdDispatcher.recordPlayCount(parallelUnitId, "Oneway", OnewayRewardAdapter.this.unitId);

                if (requestParams.parallel) {
                    sContentUnitId = AdDispatcher.onewayParallelUnitId;
                }

                AdReporter.getInstance().reportEvent(
                        7,
                        1,
                        0,
                        OnewayRewardAdapter.this.unitId,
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
            public void onAdClick(String placementId) {
                String sContentUnitId = adConfig.originId;
                if (requestParams.parallel) {
                    sContentUnitId = AdDispatcher.onewayParallelUnitId;
                }
                reportCaMonitor(AdSourceType.ONEWAY, unitId);
                if (rewardHandle != null && rewardHandle.getCallback() != null) {
                    rewardHandle.getCallback().onAdClick();
                }
                AdReporter.getInstance().reportEvent(
                        8,
                        1,
                        0,
                        OnewayRewardAdapter.this.unitId,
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
            public void onAdClose(String placementId, OnewayAdCloseType type) {
                String sContentUnitId = adConfig.originId;
                if (requestParams.parallel) {
                    sContentUnitId = AdDispatcher.onewayParallelUnitId;
                }

                // Clears the parked ad and the shared flag so the next parallel round can show its
                // first ready ad; if nothing is parked, the flag is left as it is.
                if (AdDispatcher.onewayRewardedAd != null) {
                    AdDispatcher.onewayRewardedAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }

                if (rewardHandle != null && rewardHandle.getCallback() != null) {
                    rewardHandle.getCallback().onAdClose();
                }

                AdReporter.getInstance().reportEvent(
                        8,
                        1,
                        2,
                        OnewayRewardAdapter.this.unitId,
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
            public void onAdFinish(String placementId, OnewayAdCloseType type, String reason) {
                // Finish does the same release as close, so whichever event comes first frees the
                // slot and the second finds it already empty; finish sends no report, only the
                // callback.
                if (AdDispatcher.onewayRewardedAd != null) {
                    AdDispatcher.onewayRewardedAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if (rewardHandle != null && rewardHandle.getCallback() != null) {
                    rewardHandle.getCallback().onVideoComplete();
                }
            }

            @Override
            public void onSdkError(OnewaySdkError error, String message) {
                Log.e("ADallianceLog", "onSdkError" + error + " :" + message);
                // Serial mode fails at once. In parallel mode each error bumps the shared
                // rewardShowCount, and failure is passed on only once it reaches rewardLoadCount:
                // with rewardLoadCount 3, the third error in the round brings the count to 3 and
                // triggers it.
                if (loadStrategy != null && !requestParams.parallel) {
                    loadStrategy.onLoadFailed();
                }

                if (requestParams.parallel) {
                    AdDispatcher.rewardShowCount++;
                    if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount && loadStrategy != null) {
                        loadStrategy.onLoadFailed();
                    }
                }

                long now = System.currentTimeMillis();
                long costTime = now - loadStartTime;
                String sContentUnitId = adConfig.originId;
                if (requestParams.parallel) {
                    sContentUnitId = AdDispatcher.onewayParallelUnitId;
                }

                // End report for the failure: the SDK message goes in as text (String.valueOf
                // turns null into "null"), and the tenth argument is 2 instead of the 0 sent on
                // success.
                AdReporter.getInstance().reportLoad(
                        1,
                        OnewayRewardAdapter.this.unitId,
                        thirdPosId,
                        sessionId,
                        String.valueOf(now),
                        String.valueOf(costTime),
                        String.valueOf(message),
                        adData,
                        adConfig,
                        2,
                        sContentUnitId,
                        adSpaceId,
                        platformCode,
                        bidSource
                );
            }
        };

        // The listener is attached here at construction, before loadAd; the ad unit passed is
        // unitId (parentPosId), not originId.
        rewardedAd = new OWRewardedAd(activityRef.get(), unitId, onewayAdListener);
        rewardedAd.loadAd();
    }

    /**
     * Shows the ad held in AdDispatcher.onewayRewardedAd, not this instance's rewardedAd. It
     * relies on onAdReady having stored it just before the call. Then it sends the show,
     * load-start and load-end reports. The parameters shadow the static fields of the same names.
     */
    public void showCachedAd(String unitId, String thirdPosId, String sessionId, SAAllianceAdData adData, Activity activity) {
        AdDispatcher.onewayRewardedAd.show(activity, "reward");

        // The unit id in the reports follows this adapter's requestParams, even though the ad
        // shown is the one parked in AdDispatcher.
        String sContentUnitId = adConfig.originId;
        if (requestParams.parallel) {
            sContentUnitId = AdDispatcher.onewayParallelUnitId;
        }
        AdReporter.getInstance().reportEvent(
                7,
                0,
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

        // Both load reports reuse the original loadStartTime, so this pair spans from the request
        // to the moment of this show.
        AdReporter.getInstance().reportLoad(0, unitId, thirdPosId, sessionId,
                String.valueOf(loadStartTime),
                "",
                "",
                adData,
                adConfig,
                0,
                sContentUnitId,
                adSpaceId,
                platformCode,
                bidSource);

        long now = System.currentTimeMillis();
        long costTime = now - loadStartTime;
        AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId,
                String.valueOf(now),
                String.valueOf(costTime),
                "",
                adData,
                adConfig,
                0,
                sContentUnitId,
                adSpaceId,
                platformCode,
                bidSource);
    }
}
