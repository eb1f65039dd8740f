/*
 * Loads one reward video through the RewardVideoAD SDK from the constructor and receives the SDK's
 * callbacks as its RewardVideoADListener. It passes those callbacks to the media callback held by
 * a DefaultAdCallback while AdReporter records each stage. requestParams.parallel picks the mode:
 * a sequential load with a loadStrategy tells the strategy and shows the ad inside onADLoad, while
 * a parallel load parks the SDK object in AdDispatcher's static fields and the first one loaded is
 * shown through showCachedAd. Those static fields are shared by every instance and are cleared in
 * onVideoComplete and onADClose. adView exists only after onADLoad, so earlier callbacks reach no
 * media listener.
 */
package com.seldenix.ssp.ad.rewardvideo;

import android.app.Activity;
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
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Each instance drives one SDK load; activityRef, adConfig, adData, loadStrategy, sessionId,
 * thirdPosId and loadStartTime are inherited, and every callback here reads them.
 */
public class GdtRewardVideoAd extends RewardVideoAdImpl implements RewardVideoADListener {

    /** 广点通 激励视频广告对象 */
    private RewardVideoAD rewardVideoAD = null;

    /** 具体的激励视频View处理对象 */
    private DefaultAdCallback adView = null;
    /**
     * Read by the callbacks to choose between sequential and parallel handling.
     */
    AdRequestParams requestParams;
    /**
     * These belong to each instance, so every instance keeps the values it was built with.
     */
    public String adSourceId;
    public String unitId;
    public String appId;
    public String slotId;

    /**
     * The request starts inside the constructor, so building an instance is enough to load an ad.
     */
    public GdtRewardVideoAd(WeakReference<Activity> activityRef, String unitId, String appId, String slotId, AdRequestParams requestParams, SAAllianceAdData adData, AdRequestInfo adConfig, AdLoadListener listener, AdCallback adCallback) {
        super(activityRef, unitId, appId, slotId, AdSourceType.GDT, requestParams, adData, adConfig, listener,adCallback);
        this.requestParams = requestParams;
        this.adSourceId = AdSourceType.GDT;
        this.unitId = unitId;
        this.appId = appId;
        this.slotId = slotId;
        // Set before loadRewardVideo because the load report and every later report carry this
        // session id.
        this.sessionId = AdCacheManager.generateSessionId();
        loadRewardVideo(this.requestParams);
    }

    /**
     * 加载激励视频广告
     */
    private void loadRewardVideo(final AdRequestParams requestParams) {
        AdLogger.logDebug(this, "load gdt reward video ad, params: " + requestParams
                + "; third pos id: " + unitId);
        // Without params no request is made: a strategy, if present, is told the load failed, and
        // no report is sent.
        if (requestParams == null) {
            if (null != loadStrategy) loadStrategy.onLoadFailed();
            return;
        }

        // The extra field of a report is the config's originId for a sequential load and the
        // dispatcher-wide rewardExtraL for a parallel one; most callbacks below repeat this
        // choice.
        String extra = adConfig.originId;
        if (requestParams.parallel) {
            extra = AdDispatcher.rewardExtraL;
        }

        // This start time is the base for the load durations in onADLoad, onError and
        // showCachedAd; the report below is stage 0 of the load.
        loadStartTime = System.currentTimeMillis();
        //上报广告请求
        AdReporter.getInstance().reportLoad(0, unitId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, extra, appId, adSourceId, slotId);

        // The activity is whatever the weak reference still holds at this moment.
        rewardVideoAD = new RewardVideoAD(activityRef.get(), unitId, this);
        rewardVideoAD.loadAD();
    }

    /**
     * Shows whichever SDK object sits in AdDispatcher.gdtRewardVideoAd, which is not necessarily
     * this instance's own, then sends a show-request event and stage-0 and stage-1 load reports
     * against AdDispatcher.interstitialTracker instead of adConfig.
     */
    public void showCachedAd(String cachedUnitId, String sourceType, String sessionId, SAAllianceAdData adData, final Activity activity) {
        //展示优量汇广告
        AdDispatcher.gdtRewardVideoAd.showAD(activity);
        String extra = adConfig.originId;
        if (requestParams.parallel) {
            extra = AdDispatcher.rewardExtraL;
        }
        AdReporter.getInstance().reportEvent(7, 0, 0, cachedUnitId, sourceType, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extra, appId, this.adSourceId, slotId);
        AdReporter.getInstance().reportLoad(0, cachedUnitId, sourceType, sessionId, String.valueOf(loadStartTime), "", "", adData, AdDispatcher.interstitialTracker, 0, extra, appId, this.adSourceId, slotId);
        //上报广告加载时长
        long renderTime = System.currentTimeMillis();
        // Measured from this instance's loadStartTime; with a start at 1000 ms and now at 4500 ms
        // the stage-1 report carries 3500.
        long elapsed = renderTime - loadStartTime ;
        AdReporter.getInstance().reportLoad(1, cachedUnitId, sourceType, sessionId, String.valueOf(renderTime), String.valueOf(elapsed), "", adData, AdDispatcher.interstitialTracker, 0, extra, appId, this.adSourceId, slotId);
    }

    @Override
    public void onADLoad() {
        AdLogger.logDebug(this, "gdt reward video ad load...");
        // The media listener is reached only through this wrapper, so the show, reward, click,
        // complete and close callbacks do nothing for the media until this line has run.
        adView = new DefaultAdCallback();
        onAdLoaded2(adView);

        String extra = adConfig.originId;
        if (requestParams.parallel) {
            extra = AdDispatcher.rewardExtraL;
        }
        long loadedTime = System.currentTimeMillis();
        long loadDuration = loadedTime - loadStartTime;
        // Parallel loads send no load-success report here; showCachedAd sends it when
        // this ad is the one shown.
        if (requestParams.parallel) {

        } else {
            // Only a sequential load with a strategy sends its stage-1 load report, with duration,
            // from here.
            if (null != loadStrategy) {
                AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId, String.valueOf(loadedTime), String.valueOf(loadDuration), "", adData, adConfig, 0, extra, appId, adSourceId, slotId);
            }
        }
        // The cached entry for this request id is dropped once the ad loads, in either mode.
        String requestId = adData.getCrequestid();
        AdCacheManager.remove(requestId);
        if (null != adConfig) {
            // adConfig's rendered flag lets only one sequential load per config go on: a later
            // sequential load that finds it set returns here without telling the strategy or
            // showing. Parallel loads pass and set it too.
            if (adConfig.isRendered() && !requestParams.parallel) {
                AdLogger.logDebug(this, "gdt reward video ad load, reward video ad HAD render ...");
                return;
            }
            AdLogger.logDebug(this, "gdt reward video ad load, reward video ad NOT render ...");
            adConfig.setRendered(true);
        }
        // A sequential load without a strategy skips this and falls into the else branch below,
        // where it is handled like a parallel one.
        if (null != loadStrategy && !requestParams.parallel) {
            loadStrategy.onLoadSuccess();
        }

        if (null!=loadStrategy && !requestParams.parallel) {
            rewardVideoAD.showAD(activityRef.get());

            // Event 7 with status 0 marks the show request; onADShow later sends event 7 with
            // status 1 once the SDK confirms the show.
            AdReporter.getInstance().reportEvent(7, 0, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extra, appId, adSourceId, slotId);
        } else {
            // The first parallel loader to arrive claims the static slot and shows at once; each
            // later one overwrites the slot with its own ad and unit id without showing, so the
            // last one loaded is what stays cached.
            if (!AdDispatcher.isRewardLoaded) {
                AdDispatcher.isRewardLoaded = true;
                AdDispatcher.gdtRewardVideoAd = rewardVideoAD;
                AdDispatcher.gdtRewardUnitId = unitId;
                showCachedAd(unitId, thirdPosId, sessionId, adData, activityRef.get());
                Log.e("ADallianceLog","并行策略：首先展示优量汇广告");
            } else {
                AdDispatcher.gdtRewardVideoAd = rewardVideoAD;
                AdDispatcher.gdtRewardUnitId = unitId;
                Log.e("ADallianceLog","并行策略：优量汇广告加入缓存");
            }
        }
    }

    @Override
    public void onVideoCached() {
        AdLogger.logDebug(this, "gdt reward video ad, video cached...");
    }

    @Override
    public void onADShow() {
        AdLogger.logDebug(this, "gdt reward video ad show, ad view: " + adView
                + "; listener: " + (adView != null ? adView.getCallback() : null));

        if (null != adView && null != adView.getCallback()) {
            adView.getCallback().onAdShow();
        }

        String extra = adConfig.originId;
        // This extra is chosen by whether this unit is the one recorded in the static slot, while
        // the event report below chooses by the parallel flag.
        if (unitId.equals(AdDispatcher.gdtRewardUnitId)) {
            extra = AdDispatcher.rewardExtraL;
        }
        AdDispatcher.recordPlayCount(extra, "优量汇", unitId);

        // A confirmed show sends reportError with type 1 and an empty code, then sets the
        // dispatcher's lastErrorCode to 2.
        reportError(1, "");
        AdDispatcher.lastErrorCode = 2;

        String reportExtra = adConfig.originId;
        if (requestParams.parallel) {
            reportExtra = AdDispatcher.rewardExtraL;
        }
        AdReporter.getInstance().reportEvent(7, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, reportExtra, appId, adSourceId, slotId);
    }

    @Override
    public void onADExpose() {
        AdLogger.logDebug(this, "gdt reward video ad expose...");
        // Exposure only feeds the monitor report; no AdReporter event or media callback is sent.
        reportPaMonitorWithTimestamp(AdSourceType.GDT, unitId);
    }

    @Override
    public void onReward(Map<String, Object> map) {
        AdLogger.logDebug(this, "gdt reward video ad reward, ad view: " + adView
                + "; listener: " + (adView != null ? adView.getCallback() : null)
                + "; map: " + map);
        if (null != adView && null != adView.getCallback()) {
            // The reward map from the SDK is only logged; the media callback gets none of its
            // fields.
            adView.getCallback().onRewardVerify();
        }
    }

    @Override
    public void onADClick() {
        String extra = adConfig.originId;
        if (requestParams.parallel) {
            extra = AdDispatcher.rewardExtraL;
        }
        AdLogger.logDebug(this, "gdt reward video ad click, ad view: " + adView
                + "; listener: " + (adView != null ? adView.getCallback() : null));

        // The monitor report goes out before the media hears of the click; event 8 with status 1
        // and sub-code 0 follows.
        reportCaMonitor(AdSourceType.GDT, unitId);

        if (null != adView && null != adView.getCallback()) {
            adView.getCallback().onAdClick();
        }

        AdReporter.getInstance().reportEvent(8, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extra, appId, adSourceId, slotId);
    }

    @Override
    public void onVideoComplete() {
        // Clearing the slot and flag lets the next parallel round show its first loaded ad; close
        // clears them again, and the null check makes that second pass change nothing.
        if (null != AdDispatcher.gdtRewardVideoAd) {
            AdDispatcher.gdtRewardVideoAd = null;
            AdDispatcher.isRewardLoaded = false;
        }

        AdLogger.logDebug(this, "gdt reward video ad video complete, ad view: " + adView
                + "; listener: " + (adView != null ? adView.getCallback() : null));
        if (null != adView && null != adView.getCallback()) {
            adView.getCallback().onVideoComplete();
        }
    }

    @Override
    public void onADClose() {
        String extra = adConfig.originId;
        if (requestParams.parallel) {
            extra = AdDispatcher.rewardExtraL;
        }

        if (null != AdDispatcher.gdtRewardVideoAd) {
            AdDispatcher.gdtRewardVideoAd = null;
            AdDispatcher.isRewardLoaded = false;
        }

        AdLogger.logDebug(this, "gdt reward video ad close, ad view: " + adView
                + "; listener: " + (adView != null ? adView.getCallback() : null));
        if (null != adView && null != adView.getCallback()) {
            adView.getCallback().onAdClose();
        }

        // Close is reported as event 8 with status 1 and sub-code 2, the same event as a click
        // apart from the last code.
        AdReporter.getInstance().reportEvent(8, 1, 2, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extra, appId, adSourceId, slotId);
    }

    @Override
    public void onError(AdError error) {
        // A sequential failure tells the strategy at once. In parallel mode each failure
        // increments rewardShowCount, and the strategy hears only when the count reaches
        // rewardLoadCount; with rewardLoadCount 3 the third failure (3 >= 3) calls onLoadFailed.
        // Nothing here resets the counter.
        if (null != loadStrategy&& !requestParams.parallel) loadStrategy.onLoadFailed();
        if (requestParams.parallel) {
            AdDispatcher.rewardShowCount++;
            if (null != loadStrategy && AdDispatcher.rewardShowCount>=AdDispatcher.rewardLoadCount) {
                loadStrategy.onLoadFailed();
            }
        }

        long errorTime = System.currentTimeMillis();
        long elapsed = errorTime - loadStartTime;
        // A null error still produces a report, with code -1 and an empty message.
        int errorCode = -1;
        String errorMsg = "";
        if (null != error) {
            errorCode = error.getErrorCode();
            errorMsg = error.getErrorMsg();
        }
        // A parallel strategy builds its loaders without a strategy callback: the media hears the
        // error once every one of them has failed.
        if (null == loadStrategy) {
            // Only a loader without a strategy passes the error to the media itself.
            onAdError2(errorCode, errorMsg);
        }
        Log.e("ADallianceLog","优量汇广告 " + errorMsg + errorCode);
        AdLogger.logDebug(this, "gdt reward video ad error, error code: " + errorCode
                + "; error message: " + errorMsg);

        // These two codes go to reportError with type 2; any other code is sent as a stage-1 load
        // report carrying the duration, the code and result 2.
        if (errorCode == 5011 || errorCode == 5022) {
            reportError(2, String.valueOf(errorCode));
        } else {
            String extra = adConfig.originId;
            if (requestParams.parallel) {
                extra = AdDispatcher.rewardExtraL;
            }
            AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId, String.valueOf(errorTime), String.valueOf(elapsed), String.valueOf(errorCode), adData, adConfig, 2, extra, appId, adSourceId, slotId);
        }
    }
}
