/*
 * Wraps the SDK's SplashAD for one splash slot. The constructor starts a fetch, and the SDK then
 * calls back into the SplashADListener methods here. When the ad loads, a serial request shows it
 * straight into the container. A parallel request (adParams.parallel) shows it at once if no other
 * ad has claimed AdDispatcher.isRewardLoaded; otherwise it parks the ad in
 * AdDispatcher.gdtSplashAdRef for later. Static AdDispatcher fields are shared across instances,
 * so the callbacks read, set and clear them. Most callbacks report through AdReporter, and in
 * parallel mode they swap the source string to AdDispatcher.splashExtraQ.
 */
package com.seldenix.ssp.ad.splash;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;

/**
 * Passes itself as the SplashADListener when it builds SplashAD, so the SDK drives every state
 * change through the overrides below.
 */
public class GdtSplashAd extends BaseSplashAd implements SplashADListener {
    private SplashAD                splashAd         = null;
    private SplashAdHolder          adView           = null;
    /**
     * Holds the last countdown value from onADTick. It stays -1 if no tick arrived, and
     * onADDismissed then treats the dismiss as below 500, that is, as time over.
     */
    private long                    tickTime         = -1;
    /**
     * These four fields belong to each instance, so its reports carry its own values.
     */
    public String channelCode;
    public String adPosition;
    public String sourceId;
    public String slotId;

    /**
     * When this is null, loadSplashAd returns before creating a SplashAD, so no SDK callback ever
     * reads it.
     */
    AdRequestParams adParams;

    public GdtSplashAd(WeakReference<Activity> activity,
                       String posId,
                       String originId,
                       String groupId,
                       ViewGroup container,
                       int timeout,
                       AdRequestParams adParams,
                       SAAllianceAdData adData,
                       AdRequestInfo adConfig,
                       SplashAdListener adListener,
                       AdCallback callback) {
        super(activity, posId, originId, groupId, AdSourceType.GDT, container, timeout, adParams, adData, adConfig, adListener, callback);
        this.adParams = adParams;
        // A fixed value sent as the channel code on every report from this instance.
        this.channelCode = "10003";
        this.adPosition = posId;
        this.sourceId = originId;
        this.slotId = groupId;
        // A fresh session id for each instance ties the load, show, click and dismiss reports of
        // one ad together.
        sessionId = AdCacheManager.generateSessionId();

        // The fetch starts during construction, so every field above must be assigned before this
        // call: reportLoad and the later callbacks read them.
        loadSplashAd(adParams);
    }

    private void loadSplashAd(AdRequestParams adParams) {
        AdLogger.logDebug(this, "load gdt splash ad, params: " + adParams + "; third pos id: " + sdkId + "; time out: " + timeout);
        // Without params the strategy is told of the failure, and the load report and SDK object
        // are both skipped.
        if (adParams == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            return;
        }
        String sdkStr = adConfig.originId;
        // Serial requests report the config's originId and parallel ones report splashExtraQ. The
        // callbacks below repeat the same choice.
        if (adParams.parallel) {
            sdkStr = AdDispatcher.splashExtraQ;
        }
        // This start time is the base for the durations reported in onADLoaded, onNoAD and
        // showCachedAd.
        loadStartTime = System.currentTimeMillis();
        // The first argument 0 marks the load start. onADLoaded sends 1 with a duration to mark
        // the end.
        AdReporter.getInstance().reportLoad(0, adPosition, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0,sdkStr, sourceId, channelCode, slotId);
        adView = new SplashAdHolder();
        splashAd = new SplashAD(activityRef.get(), sdkId, this, timeout);
        // This fetches without displaying. Display happens through showAd in onADLoaded or
        // showCachedAd.
        splashAd.fetchAdOnly();
    }

    /**
     * Shows the SplashAD parked in AdDispatcher.gdtSplashAdRef rather than this instance's own
     * field, so that reference must already be set. onADLoaded sets it just before calling here.
     */
    public void showCachedAd(String sdkId, ViewGroup container, String slot, String sessionId, SAAllianceAdData adData, Activity activity) {
        String sdkStr = adConfig.originId;
        if (adParams.parallel) {
            sdkStr = AdDispatcher.splashExtraQ;
        }
        AdReporter.getInstance().reportEvent(7,1, 0, adPosition, slot, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, AdDispatcher.interstitialTracker,sdkStr, sourceId, channelCode, slotId);
        // Clears the container so the splash view is its only child.
        container.removeAllViews();
        AdDispatcher.gdtSplashAdRef.showAd(container);
        String adnStr = adConfig.originId;
        // Unlike sdkStr, which follows the parallel flag, adnStr switches only when this
        // instance's adPosition equals the cached unit id.
        if (adPosition.equals(AdDispatcher.gdtSplashUnitId)) {
            adnStr = AdDispatcher.splashExtraQ;
        }
        AdReporter.getInstance().reportEvent(7, 0, 0, sdkId, slot, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, sdkStr, sourceId, channelCode, slotId);
        AdDispatcher.recordPlayCount(adnStr, "优量汇", sdkId);
        // Sends a start and end pair that spans from fetch to display. For example, a start at
        // 1000 ms and a display at 3500 ms report a duration of "2500".
        AdReporter.getInstance().reportLoad(0, adPosition, slot, sessionId, String.valueOf(loadStartTime), "", "", adData, AdDispatcher.interstitialTracker, 0, adnStr, sourceId, channelCode, slotId);
        long loadEndTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(1, adPosition, slot, sessionId, String.valueOf(loadEndTime), String.valueOf(loadEndTime - loadStartTime), "", adData, AdDispatcher.interstitialTracker, 0, adnStr, sourceId, channelCode, slotId);
    }

    @Override
    public void onADClicked() {
        AdLogger.logDebug(this, "gdt splash ad click, ad view: " + adView + "; listener: " + (adView != null ? adView.getListener() : null));
        reportCaMonitor(AdSourceType.GDT, sdkId);
        if (adView != null && adView.getListener() != null) {
            adView.getListener().onAdClick();
        }
        String sdkStr = adConfig.originId;
        if (adParams.parallel) {
            sdkStr = AdDispatcher.splashExtraQ;
        }
        AdReporter.getInstance().reportEvent(8,1, 0, adPosition, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, sdkStr, sourceId, channelCode, slotId);
    }

    @Override
    public void onADDismissed() {
        // Dropping the cached ad and the flag lets the next parallel round show its first arrival
        // again.
        if (AdDispatcher.gdtSplashAdRef != null) {
            AdDispatcher.gdtSplashAdRef = null;
            AdDispatcher.isRewardLoaded = false;
        }
        // The flag is reset even when no cached ad was held.
        AdDispatcher.isRewardLoaded = false;
        AdLogger.logDebug(this, "gdt splash ad dismiss, tick time: " + tickTime);
        AdLogger.logDebug(this, "gdt splash ad dismiss, ad view: " + adView + "; listener: " + (adView != null ? adView.getListener() : null));

        // tickTime is the last value from onADTick, or -1 if none arrived. At 500 or more the
        // dismiss counts as a skip, otherwise as time over. Either listener call fires only when
        // isTestMode (the host's can-jump gate) was already true; otherwise the call just sets it.
        if (tickTime >= 500) {
            if (AdDispatcher.isTestMode) {
                if (adView != null && adView.getListener() != null) {
                    adView.getListener().onAdSkip();
                }
            } else {
                AdDispatcher.isTestMode = true;
            }
            String sdkStr = adConfig.originId;
            if (adParams.parallel) {
                sdkStr = AdDispatcher.splashExtraQ;
            }
            // Only the skip branch sends this report. A time-over dismiss sends nothing from here.
            AdReporter.getInstance().reportEvent(8, 1, 2, adPosition, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, sdkStr, sourceId, channelCode, slotId);
        } else {
            if (AdDispatcher.isTestMode) {
                if (adView != null && adView.getListener() != null) {
                    adView.getListener().onAdTimeOver();
                }
            } else {
                AdDispatcher.isTestMode = true;
            }
        }
    }

    @Override
    public void onADExposure() {
        // The ad is now on screen, so the cached reference is cleared and showCachedAd can't show
        // it a second time.
        if (AdDispatcher.gdtSplashAdRef != null) {
            AdDispatcher.gdtSplashAdRef = null;
        }
        AdLogger.logDebug(this, "gdt splash ad exposure...");
        reportPaMonitorWithTimestamp(AdSourceType.GDT, sdkId);
        String sdkStr = adConfig.originId;
        if (adParams.parallel) {
            sdkStr = AdDispatcher.splashExtraQ;
        }
        if (adView != null && adView.getListener() != null) {
            adView.getListener().onAdShow();
        }
        AdReporter.getInstance().reportEvent(7, 1,0, adPosition, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, sdkStr, sourceId, channelCode, slotId);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        AdLogger.logDebug(this, "gdt splash ad load, container: " + container);
        // Hands the holder to the base class before the early return below, so the base sees the
        // load even when the config is already rendered.
        onAdLoaded2(adView);
        long currentTime = System.currentTimeMillis();
        String sdkStr = adConfig.originId;
        if (adParams.parallel) {
            sdkStr = AdDispatcher.splashExtraQ;
        }
        AdReporter.getInstance().reportLoad(1,adPosition, thirdPosId, sessionId, String.valueOf(currentTime), String.valueOf(currentTime - loadStartTime), "", adData, adConfig, 0, sdkStr, sourceId, channelCode, slotId);

        String requestId = adData.getCrequestid();
        // Removes the cache entry keyed by this ad's request id.
        AdCacheManager.remove(requestId);
        if (adConfig != null) {
            // In serial mode an already rendered config means another source is showing, so this
            // ad stops here. Otherwise it claims the config with setRendered(true). Parallel
            // requests always go on.
            if (adConfig.isRendered() && !adParams.parallel) { // 表示当前广告已经显示过了
                AdLogger.logDebug(this, "gdt splash ad load, splash ad HAD render ...");
                return;
            } else {
                AdLogger.logDebug(this, "gdt splash ad load, splash ad NOT render ...");
                adConfig.setRendered(true);
            }
        }
        if (container != null) {
            // Serial path with a strategy: shows the ad directly and records this holder and
            // config as the current interstitial state.
            if (loadStrategy != null && !adParams.parallel) {
                String shownOriginId = adConfig.originId;
                if (sdkId.equals(AdDispatcher.gdtSplashUnitId)) {
                    shownOriginId = AdDispatcher.splashExtraQ;
                }
                container.removeAllViews();
                splashAd.showAd(container);
                AdReporter.getInstance().reportEvent(7, 0, 0, adPosition, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, shownOriginId, sourceId, channelCode, slotId);
                AdDispatcher.interstitialState = adView;
                AdDispatcher.interstitialTracker = adConfig;
                AdDispatcher.recordPlayCount(AdDispatcher.interstitialTracker.originId, "优量汇", sdkId);
            } else {// 缓存策略
                // First parallel arrival claims isRewardLoaded and shows through showCachedAd.
                // Later arrivals only overwrite the cached ad and unit id, so the newest stays
                // cached. With sources A then B, A is shown and B is parked.
                if (!AdDispatcher.isRewardLoaded) {
                    AdDispatcher.isRewardLoaded = true;
                    AdDispatcher.gdtSplashAdRef = splashAd;
                    AdDispatcher.gdtSplashUnitId = sdkId;
                    showCachedAd(AdDispatcher.gdtSplashUnitId, container, thirdPosId, sessionId, adData, activityRef.get());
                    Log.e("ADallianceLog", "并行策略：首先展示优量汇广告");
                } else {
                    AdDispatcher.gdtSplashAdRef = splashAd;
                    AdDispatcher.gdtSplashUnitId = sdkId;
                    Log.e("ADallianceLog", "并行策略：优量汇广告加入缓存");
                }
            }
        }
        // Only the serial path reports success to the strategy; in parallel mode, display stands
        // for success.
        if (loadStrategy != null && !adParams.parallel) {
            loadStrategy.onLoadSuccess();
        }
    }

    @Override
    public void onADPresent() {
        AdLogger.logDebug(this, "gdt splash ad present...");
        reportError(1, "");
        AdDispatcher.lastErrorCode = 2;
        String adnStr = adConfig.originId;
        if (adParams.parallel) {
            adnStr = AdDispatcher.splashExtraQ;
        }
    }

    @Override
    public void onADTick(long tick) {
        // Saved for onADDismissed, which uses it to choose between skip and time over.
        this.tickTime = tick;
    }

    @Override
    public void onNoAD(AdError adError) {
        // Serial mode fails at once. Parallel mode counts failures in rewardShowCount and reports
        // failure once that count reaches rewardLoadCount. For example, with rewardLoadCount 3 the
        // third failure triggers it.
        if (loadStrategy != null && !adParams.parallel) {
            loadStrategy.onLoadFailed();
        } else {
            if (adParams.parallel) {
                AdDispatcher.rewardShowCount = AdDispatcher.rewardShowCount + 1;
                if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                    loadStrategy.onLoadFailed();
                }
            }
        }
        if (adView != null && adView.getListener() != null) {
            adView.getListener().onAdError(adError.getErrorCode());
        }
        long currentTime = System.currentTimeMillis();
        // These defaults stay in the reports when adError is null.
        int errorCode = -1;
        String errorMsg = "";
        if (adError != null) {
            errorCode = adError.getErrorCode();
            errorMsg = adError.getErrorMsg();
            Log.e("ADallianceLog","优量汇广告 "+errorMsg + errorCode);
        }
        AdLogger.logDebug(this, "gdt splash ad no ad, error code: " + errorCode + "; error message: " + errorMsg);
        // Code 5011 goes through reportError. Any other code sends a load-end report with status
        // 2, the error code and the time elapsed since loadStartTime.
        if (errorCode == 5011) {
            reportError(2, String.valueOf(errorCode));
        } else {
            String adnStr = adConfig.originId;
            if (adParams.parallel) {
                adnStr = AdDispatcher.splashExtraQ;
            }
            AdReporter.getInstance().reportLoad(1, adPosition, thirdPosId, sessionId, String.valueOf(currentTime), String.valueOf(currentTime - loadStartTime), String.valueOf(errorCode), adData, adConfig, 2, adnStr, sourceId,  channelCode, slotId);
        }


    }

}
