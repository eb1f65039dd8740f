/*
 * Loads one rewarded video from the Kuaishou SDK as soon as the adapter is built, then shows it,
 * forwards playback events to the caller's callback and reports each stage through AdReporter. The
 * constructor calls loadAd, and on a successful load onRewardVideoAdLoad creates a
 * RewardCallbackHolder, hands it on with onAdLoaded2 and calls showAd at once.
 * requestParams.parallel picks the mode. In serial mode the ad is shown directly, while in
 * parallel mode adapters share static state in AdDispatcher: the first loaded ad is shown, and
 * later ones only overwrite the cached ad and unit id. Most reports label their pool as
 * rewardExtraK in parallel mode and as adConfig.originId otherwise.
 */
package com.seldenix.ssp.ad.rewardvideo;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * adConfig, thirdPosId, sessionId, loadStrategy, activityRef and loadStartTime are used here
 * without being declared here, so they come from the superclass.
 */
public class RewardVideoAdapter extends RewardVideoAdImpl {
    /**
     * Set only by a successful load and cleared at the start of each loadAd; showAd does nothing
     * while it is null.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Passed unchanged to KsScene.Builder.screenOrientation on every request.
     */
    private int screenOrientation = 1;
    /**
     * Chooses between showDefaultAd and showLandscapeAd after a load, and between the portrait and
     * landscape configs in showCachedAd.
     */
    private boolean portraitFirst = true;
    /**
     * Its parallel flag selects serial or parallel handling for loading, showing and every pool
     * label.
     */
    AdRequestParams requestParams;
    /**
     * Null until the first successful load; most listeners null-check both it and its callback
     * before forwarding an event.
     */
    RewardCallbackHolder callbackHolder;
    /**
     * These four fields belong to each instance, so the listeners of one adapter always report
     * that adapter's ids and tags.
     */
    private String positionId;
    public String thirdPartyCode;
    public String sceneTag;
    public String sourceTag;

    /**
     * The ids are stored before loadAd runs because loadAd and its listeners read positionId,
     * sceneTag, sourceTag and the new sessionId. The request therefore starts during construction.
     */
    public RewardVideoAdapter(WeakReference<Activity> weakReference, String ntagId, String originId, String groupId, AdRequestParams adRequestParams, SAAllianceAdData adInfo, AdRequestInfo adRequestInfo, AdLoadListener adLoadListener, AdCallback adCallback) {
        super(weakReference, ntagId, originId, groupId, AdSourceType.KUAISHOU, adRequestParams, adInfo, adRequestInfo, adLoadListener, adCallback);
        this.requestParams = adRequestParams;
        thirdPartyCode = "10004";
        // One session id per adapter, so the load, show and interaction reports for this ad all
        // share it.
        sessionId = AdCacheManager.generateSessionId();
        positionId = ntagId;
        sceneTag = originId;
        sourceTag = groupId;
        loadAd();
    }

    /**
     * Registers the interaction listener on the loaded ad, then either shows it directly or hands
     * it to AdDispatcher's shared slot. The config is used only on the direct path; showCachedAd
     * builds its own config from portraitFirst.
     */
    private void showAd(KsVideoPlayConfig ksVideoPlayConfig) {
        if (this.rewardVideoAd != null) {
            // A disabled ad gets no listener, is not shown and sends no report.
            if (this.rewardVideoAd.isAdEnable()) {
                this.rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    }

                    public void onAdClicked() {
                        RewardVideoAdapter.this.reportCaMonitor(AdSourceType.KUAISHOU, RewardVideoAdapter.this.positionId);
                        if (RewardVideoAdapter.this.callbackHolder != null && RewardVideoAdapter.this.callbackHolder.getCallback() != null) {
                            RewardVideoAdapter.this.callbackHolder.getCallback().onAdClick();
                        }
                        String poolType = RewardVideoAdapter.this.adConfig.originId;
                        if (RewardVideoAdapter.this.requestParams.parallel) {
                            poolType = AdDispatcher.rewardExtraK;
                        }
                        // Clicks, dismissals and skips all send event 8 with status 1 and differ
                        // only in the third argument: 0, 2 and 1.
                        AdReporter.getInstance().reportEvent(8, 1, 0, RewardVideoAdapter.this.positionId, RewardVideoAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), RewardVideoAdapter.this.sessionId, "", RewardVideoAdapter.this.adData, RewardVideoAdapter.this.adConfig, poolType, RewardVideoAdapter.this.sceneTag, RewardVideoAdapter.this.thirdPartyCode, RewardVideoAdapter.this.sourceTag);
                    }

                    public void onPageDismiss() {
                        // AdDispatcher holds a single shared cached ad, so dismissal clears it and
                        // the loaded flag whichever adapter cached it, and the next parallel load
                        // is then shown instead of only cached.
                        if (AdDispatcher.ksRewardVideoAd != null) {
                            AdDispatcher.ksRewardVideoAd = null;
                            AdDispatcher.isRewardLoaded = false;
                        }
                        if (RewardVideoAdapter.this.callbackHolder != null && RewardVideoAdapter.this.callbackHolder.getCallback() != null) {
                            // Runs after the shared slot is cleared, so if an ad was cached, a
                            // callback that starts another load here already sees isRewardLoaded
                            // false.
                            RewardVideoAdapter.this.callbackHolder.getCallback().onAdClose();
                        }
                        String poolType = RewardVideoAdapter.this.adConfig.originId;
                        if (RewardVideoAdapter.this.requestParams.parallel) {
                            poolType = AdDispatcher.rewardExtraK;
                        }
                        AdReporter.getInstance().reportEvent(8, 1, 2, RewardVideoAdapter.this.positionId, RewardVideoAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), RewardVideoAdapter.this.sessionId, "", RewardVideoAdapter.this.adData, RewardVideoAdapter.this.adConfig, poolType, RewardVideoAdapter.this.sceneTag, RewardVideoAdapter.this.thirdPartyCode, RewardVideoAdapter.this.sourceTag);
                    }

                    public void onRewardVerify() {
                        // No null check on callbackHolder here: onRewardVideoAdLoad assigns it
                        // before showAd registers this listener.
                        if (RewardVideoAdapter.this.callbackHolder.getCallback() != null) {
                            RewardVideoAdapter.this.callbackHolder.getCallback().onRewardVerify();
                        }
                    }

                    public void onVideoPlayStart() {
                        RewardVideoAdapter.this.reportPaMonitorWithTimestamp(AdSourceType.KUAISHOU, RewardVideoAdapter.this.positionId);
                        if (RewardVideoAdapter.this.callbackHolder != null && RewardVideoAdapter.this.callbackHolder.getCallback() != null) {
                            RewardVideoAdapter.this.callbackHolder.getCallback().onAdShow();
                        }
                        // Shared across adapters: a successful load writes 3 and playback start
                        // writes 1, so it holds whichever was written last.
                        AdDispatcher.lastErrorCode = 1;
                        RewardVideoAdapter.this.reportError(1, "");

                        // A play is recorded when it starts, whether the ad was shown at once or
                        // from the cache.
                        String playSource = RewardVideoAdapter.this.adConfig.originId;
                        // ksRewardUnitId equals this position only when showAd took the pool branch.
                        // Only then is the shown ad recorded under rewardExtraK.
                        if (RewardVideoAdapter.this.positionId.equals(AdDispatcher.ksRewardUnitId)) {
                            playSource = AdDispatcher.rewardExtraK;
                        }
                        // The play count is keyed by playSource, which depends on ksRewardUnitId,
                        // while the report below uses poolType, which depends on the parallel
                        // flag. For example, a parallel ad whose unit id has since been
                        // overwritten in AdDispatcher is counted under originId but reported under
                        // rewardExtraK.
                        AdDispatcher.recordPlayCount(playSource, "快手", RewardVideoAdapter.this.positionId);

                        String poolType = RewardVideoAdapter.this.adConfig.originId;
                        if (RewardVideoAdapter.this.requestParams.parallel) {
                            poolType = AdDispatcher.rewardExtraK;
                        }
                        // Playback start is event 7 with status 1. The show call itself reports 7
                        // with status 0, and playback errors report 7 with status 3.
                        AdReporter.getInstance().reportEvent(7, 1, 0, RewardVideoAdapter.this.positionId, RewardVideoAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), RewardVideoAdapter.this.sessionId, "", RewardVideoAdapter.this.adData, RewardVideoAdapter.this.adConfig, poolType, RewardVideoAdapter.this.sceneTag, RewardVideoAdapter.this.thirdPartyCode, RewardVideoAdapter.this.sourceTag);
                    }

                    public void onVideoPlayEnd() {
                        // Ending playback also frees the shared slot, but unlike dismissal it
                        // sends no event report.
                        if (AdDispatcher.ksRewardVideoAd != null) {
                            AdDispatcher.ksRewardVideoAd = null;
                            AdDispatcher.isRewardLoaded = false;
                        }
                        if (RewardVideoAdapter.this.callbackHolder != null && RewardVideoAdapter.this.callbackHolder.getCallback() != null) {
                            RewardVideoAdapter.this.callbackHolder.getCallback().onVideoComplete();
                        }
                    }

                    public void onVideoSkipToEnd(long playDuration) {
                        // Skipping clears the shared slot and loaded flag in the same way as
                        // ending playback.
                        if (AdDispatcher.ksRewardVideoAd != null) {
                            AdDispatcher.ksRewardVideoAd = null;
                            AdDispatcher.isRewardLoaded = false;
                        }
                        String poolType = RewardVideoAdapter.this.adConfig.originId;
                        if (RewardVideoAdapter.this.requestParams.parallel) {
                            poolType = AdDispatcher.rewardExtraK;
                        }
                        AdReporter.getInstance().reportEvent(8, 1, 1, RewardVideoAdapter.this.positionId, RewardVideoAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), RewardVideoAdapter.this.sessionId, "", RewardVideoAdapter.this.adData, RewardVideoAdapter.this.adConfig, poolType, RewardVideoAdapter.this.sceneTag, RewardVideoAdapter.this.thirdPartyCode, RewardVideoAdapter.this.sourceTag);
                    }

                    // Unlike ending or skipping, a play error leaves AdDispatcher's cached ad and
                    // loaded flag unchanged.
                    public void onVideoPlayError(int code, int extra) {
                        if (RewardVideoAdapter.this.callbackHolder != null && RewardVideoAdapter.this.callbackHolder.getCallback() != null) {
                            RewardVideoAdapter.this.callbackHolder.getCallback().onVideoError();
                        }
                        RewardVideoAdapter.this.reportError(2, "");
                        String poolType = RewardVideoAdapter.this.adConfig.originId;
                        if (RewardVideoAdapter.this.requestParams.parallel) {
                            poolType = AdDispatcher.rewardExtraK;
                        }
                        AdReporter.getInstance().reportEvent(7, 3, 2, RewardVideoAdapter.this.positionId, RewardVideoAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), RewardVideoAdapter.this.sessionId, "", RewardVideoAdapter.this.adData, RewardVideoAdapter.this.adConfig, poolType, RewardVideoAdapter.this.sceneTag, RewardVideoAdapter.this.thirdPartyCode, RewardVideoAdapter.this.sourceTag);
                    }
                });

                // Serial mode needs both a load strategy and parallel off. With no load strategy,
                // the ad goes through the shared slot below even when parallel is off.
                if (this.loadStrategy != null && !this.requestParams.parallel) {
                    String poolType = this.adConfig.originId;
                    if (this.requestParams.parallel) {
                        poolType = AdDispatcher.rewardExtraK;
                    }
                    // The ad is shown before the event is reported, so if showRewardVideoAd
                    // throws, no show report is sent.
                    this.rewardVideoAd.showRewardVideoAd(this.activityRef.get(), ksVideoPlayConfig);
                    AdReporter.getInstance().reportEvent(7, 0, 0, positionId, this.thirdPosId, String.valueOf(System.currentTimeMillis()), this.sessionId, "", this.adData, this.adConfig, poolType, sceneTag, thirdPartyCode, sourceTag);
                    return;
                }

                // Parallel mode: the first loaded ad is shown, later ones are only cached.
                if (!AdDispatcher.isRewardLoaded) {
                    // The flag is set before showing, so adapters that finish loading later take
                    // the else branch and only cache.
                    AdDispatcher.isRewardLoaded = true;
                    // Must be set before showCachedAd, which shows the ad held in AdDispatcher
                    // rather than this instance's field.
                    AdDispatcher.ksRewardVideoAd = this.rewardVideoAd;
                    AdDispatcher.ksRewardUnitId = this.positionId;
                    showCachedAd(this.positionId, this.thirdPosId, this.sessionId, this.adData, this.activityRef.get());
                    Log.e("ADallianceLog", "并行策略：首先展示快手广告");
                } else {
                    // A later ad replaces the cached ad and its unit id, so the onVideoPlayStart
                    // of an ad already showing no longer matches ksRewardUnitId.
                    AdDispatcher.ksRewardVideoAd = this.rewardVideoAd;
                    AdDispatcher.ksRewardUnitId = this.positionId;
                    Log.e("ADallianceLog", "并行策略：快手广告加入缓存");
                }
            }
        }
    }

    /**
     * The two entry points differ only in the config given to showAd, and the parallel path
     * ignores that config.
     */
    public void showLandscapeAd() {
        showAd(new KsVideoPlayConfig.Builder().showLandscape(true).build());
    }

    public void showDefaultAd() {
        // On the serial path, null reaches showRewardVideoAd unchanged.
        showAd(null);
    }

    /**
     * Reports the request with first argument 0 and its start time, then asks the SDK for ads at
     * positionId. The listener sends a second reportLoad with first argument 1, the elapsed
     * milliseconds, and status 0 on success or 2 on failure.
     */
    public void loadAd() {
        // Cleared first so that showAd cannot show an ad from an earlier request while this one is
        // pending or after it fails.
        this.rewardVideoAd = null;
        String poolType = this.adConfig.originId;
        if (this.requestParams.parallel) {
            poolType = AdDispatcher.rewardExtraK;
        }
        // Kept for the duration reports here and in showCachedAd: a start at 10000 ms and a result
        // at 12500 ms sends "2500".
        this.loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, this.positionId, this.thirdPosId, this.sessionId, String.valueOf(this.loadStartTime), "", "", this.adData, this.adConfig, 0, poolType, sceneTag, thirdPartyCode, sourceTag);
        // Long.parseLong throws NumberFormatException when positionId is not a decimal number.
        // Because loadAd runs in the constructor, the exception then leaves the constructor.
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(this.positionId)).screenOrientation(this.screenOrientation);
        Map<String, String> extraData = new HashMap<>();
        extraData.put("thirdUserId", "test-uerid-jia");
        extraData.put("extraData", "testExtraData");
        sceneBuilder.rewardCallbackExtraData(extraData);
        KsAdSDK.getLoadManager().loadRewardVideoAd(sceneBuilder.build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Serial mode reports each failure to the strategy at once.
                if (RewardVideoAdapter.this.loadStrategy != null && !RewardVideoAdapter.this.requestParams.parallel) {
                    RewardVideoAdapter.this.loadStrategy.onLoadFailed();
                }
                if (RewardVideoAdapter.this.requestParams.parallel) {
                    // Parallel failures are counted in the shared rewardShowCount, and the
                    // strategy is told only when the count reaches rewardLoadCount. With the count
                    // starting at 0 and rewardLoadCount 3, the failures that raise it to 1 and 2
                    // are silent, and the one that raises it to 3 calls onLoadFailed.
                    AdDispatcher.rewardShowCount++;
                    if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                        RewardVideoAdapter.this.loadStrategy.onLoadFailed();
                    }
                }
                Log.e("ADallianceLog", "快手广告 " + msg + code);
                String poolType = RewardVideoAdapter.this.adConfig.originId;
                if (RewardVideoAdapter.this.requestParams.parallel) {
                    poolType = AdDispatcher.rewardExtraK;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // The SDK error code goes into the report as text, with status 2 as on the
                // empty-result path.
                AdReporter.getInstance().reportLoad(1, RewardVideoAdapter.this.positionId, RewardVideoAdapter.this.thirdPosId, RewardVideoAdapter.this.sessionId, String.valueOf(currentTimeMillis), String.valueOf(currentTimeMillis - RewardVideoAdapter.this.loadStartTime), String.valueOf(code), RewardVideoAdapter.this.adData, RewardVideoAdapter.this.adConfig, 2, poolType, RewardVideoAdapter.this.sceneTag, RewardVideoAdapter.this.thirdPartyCode, RewardVideoAdapter.this.sourceTag);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // A null or empty result is handled as a failed load. Only the first ad in the
                // list is used.
                if (list != null && list.size() > 0) {
                    RewardVideoAdapter.this.rewardVideoAd = list.get(0);
                    // A new holder is made for each load and created before showing, so the
                    // listeners registered in showAd forward to it.
                    RewardVideoAdapter.this.callbackHolder = new RewardCallbackHolder();
                    RewardVideoAdapter.this.onAdLoaded2(RewardVideoAdapter.this.callbackHolder);
                    Log.e("ADallianceLog", "快手请求广告成功");
                    String poolType = RewardVideoAdapter.this.adConfig.originId;
                    if (RewardVideoAdapter.this.requestParams.parallel) {
                        poolType = AdDispatcher.rewardExtraK;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    AdReporter.getInstance().reportLoad(1, RewardVideoAdapter.this.positionId, RewardVideoAdapter.this.thirdPosId, RewardVideoAdapter.this.sessionId, String.valueOf(currentTimeMillis), String.valueOf(currentTimeMillis - RewardVideoAdapter.this.loadStartTime), "", RewardVideoAdapter.this.adData, RewardVideoAdapter.this.adConfig, 0, poolType, RewardVideoAdapter.this.sceneTag, RewardVideoAdapter.this.thirdPartyCode, RewardVideoAdapter.this.sourceTag);
                    // The ad is shown straight from the load callback, so a successful load always
                    // leads into showAd.
                    if (RewardVideoAdapter.this.portraitFirst) {
                        RewardVideoAdapter.this.showDefaultAd();
                    } else {
                        RewardVideoAdapter.this.showLandscapeAd();
                    }
                    AdDispatcher.lastErrorCode = 3;
                } else {
                    // An empty result follows the same serial and parallel failure handling as
                    // onError, but reports an empty code.
                    if (RewardVideoAdapter.this.loadStrategy != null && !RewardVideoAdapter.this.requestParams.parallel) {
                        RewardVideoAdapter.this.loadStrategy.onLoadFailed();
                    }
                    if (RewardVideoAdapter.this.requestParams.parallel) {
                        AdDispatcher.rewardShowCount++;
                        if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                            RewardVideoAdapter.this.loadStrategy.onLoadFailed();
                        }
                    }
                    String poolType = RewardVideoAdapter.this.adConfig.originId;
                    if (RewardVideoAdapter.this.requestParams.parallel) {
                        poolType = AdDispatcher.rewardExtraK;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    AdReporter.getInstance().reportLoad(1, RewardVideoAdapter.this.positionId, RewardVideoAdapter.this.thirdPosId, RewardVideoAdapter.this.sessionId, String.valueOf(currentTimeMillis), String.valueOf(currentTimeMillis - RewardVideoAdapter.this.loadStartTime), "", RewardVideoAdapter.this.adData, RewardVideoAdapter.this.adConfig, 2, poolType, RewardVideoAdapter.this.sceneTag, RewardVideoAdapter.this.thirdPartyCode, RewardVideoAdapter.this.sourceTag);
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }
        });
    }

    /**
     * Shows the ad cached in AdDispatcher.ksRewardVideoAd, and reports it with the ids, session
     * and data passed in. Any exception, including one from a null cached ad, clears the loaded
     * flag and is reported as a video error in place of the reports below.
     */
    public void showCachedAd(String cachedUnitId, String sourceType, String reportSessionId, SAAllianceAdData adInfo, Activity activity) {
        try {
            if (this.portraitFirst) {
                // On this path, portraitFirst alone chooses the orientation.
                AdDispatcher.ksRewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
            } else {
                AdDispatcher.ksRewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(true).build());
            }
            String poolType = this.adConfig.originId;
            if (this.requestParams.parallel) {
                poolType = AdDispatcher.rewardExtraK;
            }
            // sourceType fills the slot that other reports fill with thirdPosId; showAd passes
            // this.thirdPosId for it.
            AdReporter.getInstance().reportEvent(7, 0, 0, cachedUnitId, sourceType, String.valueOf(System.currentTimeMillis()), reportSessionId, "", adInfo, this.adConfig, poolType, sceneTag, thirdPartyCode, sourceTag);
            // Request reports use AdDispatcher.expressTracker. The interaction report above uses
            // this adapter's config.
            AdReporter.getInstance().reportLoad(0, cachedUnitId, sourceType, reportSessionId, String.valueOf(this.loadStartTime), "", "", adInfo, AdDispatcher.expressTracker, 0, poolType, sceneTag, thirdPartyCode, sourceTag);
            long loadEndTime = System.currentTimeMillis();
            // The duration runs from this adapter's loadStartTime to after the show call, so it
            // includes showing: a start at 10000 ms and this point at 13000 ms sends "3000".
            AdReporter.getInstance().reportLoad(1, cachedUnitId, sourceType, reportSessionId, String.valueOf(loadEndTime), String.valueOf(loadEndTime - this.loadStartTime), "", adInfo, AdDispatcher.expressTracker, 0, poolType, sceneTag, thirdPartyCode, sourceTag);
        } catch (Exception unused) {
            // Clearing the flag lets the next parallel load show instead of only caching. The
            // cached ad itself stays in AdDispatcher.
            AdDispatcher.isRewardLoaded = false;
            if (this.callbackHolder != null && this.callbackHolder.getCallback() != null) {
                this.callbackHolder.getCallback().onVideoError();
            }
            reportError(2, "");
            String poolType = this.adConfig.originId;
            if (this.requestParams.parallel) {
                poolType = AdDispatcher.rewardExtraK;
            }
            // This is the same event the interaction listener sends for a playback error, so a
            // failed show and a failed playback report alike.
            AdReporter.getInstance().reportEvent(7, 3, 2, cachedUnitId, sourceType, String.valueOf(System.currentTimeMillis()), reportSessionId, "", adInfo, this.adConfig, poolType, sceneTag, thirdPartyCode, sourceTag);
        }
    }
}
