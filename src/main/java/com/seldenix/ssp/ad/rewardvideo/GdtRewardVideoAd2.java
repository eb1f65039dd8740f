/*
 * Loads a GDT reward video ad through the com.qq.e SDK and keeps the bidding state shared in
 * AdDispatcher's static fields. The constructor starts the load. The SDK then calls back on this
 * object: onADLoad and onError each count a finished load toward rewardEndCount and run
 * dispatchAds once it reaches rewardStartCount. On success the ad is stored in gdtRewardVideoAdRef
 * and its eCPM in extraParamL. The static loadBiddingAd later shows that stored ad. onADShow
 * reports the price once, and onADClose or onVideoComplete clear the stored ad. Click, show,
 * close, reward and completion events reach the app listener through the DefaultAdCallback made on
 * load.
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
 * Position ids and app id belong to each instance; the type code is static and also read by
 * loadBiddingAd.
 */
public class GdtRewardVideoAd2 extends RewardVideoAdImpl
        implements RewardVideoADListener {
    /**
     * Third-party position id taken from ntagId; it is used to create the RewardVideoAD and in
     * this instance's reports.
     */
    public String unitId;

    public static String adTypeCode;
    public String appId;

    public String groupId;
    /**
     * Assigned in loadAd, so onADLoad, which reads it, can only follow a load that got past the
     * null-params check.
     */
    private com.qq.e.ads.rewardvideo.RewardVideoAD rewardVideoAd = null;
    /**
     * Stays null until onADLoad, so events that arrive before a load forward nothing to the app
     * listener.
     */
    private DefaultAdCallback callback = null;

    /**
     * Its parallel flag decides, in each callback, whether the reported extra is rewardExtraL or
     * the config's originId.
     */
    AdRequestParams adParams;

    public GdtRewardVideoAd2(WeakReference<Activity> weakActivity, String ntagId, String originId, String groupId, AdRequestParams requestParams, SAAllianceAdData adInfo, AdRequestInfo requestInfo, AdLoadListener loadListener, AdCallback strategyCallback) {
        super(weakActivity, ntagId, originId, groupId, AdSourceType.GDT, requestParams, adInfo, requestInfo, loadListener, strategyCallback);

        this.adParams = requestParams;
        // This is the only place adTypeCode is set, so loadBiddingAd reports a null type
        // code until one instance has been constructed.
        adTypeCode ="10003";
        unitId = ntagId;
        appId = originId;
        this.groupId = groupId;
        // A fresh session id for each instance ties this load's reports together.
        sessionId = AdCacheManager.generateSessionId();
        // Construction itself starts the load; there is no separate load call.
        loadAd(this.adParams);
    }

    private void loadAd(AdRequestParams requestParams) {
        AdLogger.logDebug(this, "load gdt reward video ad, params: " + requestParams + "; third pos id: " + unitId);
        // Without params nothing is loaded or reported, and the strategy, if set, is told the load
        // failed.
        if (requestParams == null) {
            if (this.loadStrategy != null) {
                this.loadStrategy.onLoadFailed();
                return;
            }
            return;
        }
        String extra = this.adConfig.originId;
        if (requestParams.parallel) {
            extra = AdDispatcher.rewardExtraL;
        }
        // Also the base for the durations in onADLoad and onADShow, and the time given in both
        // bid-result reports.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, unitId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, extra, appId, adTypeCode, groupId);
        rewardVideoAd = new RewardVideoAD(activityRef.get(),  unitId, this);
        rewardVideoAd.loadAD();
        // Sent right after loadAD returns, with both time arguments set to the load start.
        AdReporter.getInstance().reportBidResult(2,  unitId, thirdPosId, sessionId, String.valueOf(loadStartTime), String.valueOf(loadStartTime), "", 0, appId, adTypeCode, groupId, "");
    }



    /**
     * Shows the ad that onADLoad stored in AdDispatcher, so it must run after a successful load
     * and before onADClose or onVideoComplete clear that field.
     */
    public static void loadBiddingAd(final WeakReference<Activity> weakActivity, String ntagId, String sourceType, final String gdtAppId, SAAllianceAdData adInfo, final AdRequestParams requestParams, final AdRequestInfo requestInfo) {
        Log.e("ADallianceLog", "直接消耗GDT bidding缓存广告");
        String originId = requestInfo.originId;
        final String groupId=requestInfo.groupId;
        final long showStartTime = System.currentTimeMillis();
        // The stored reference is not checked here; if it is null this throws before any report is
        // sent.
        AdDispatcher.gdtRewardVideoAdRef.showAD(weakActivity.get());
        // A failed win notice is only logged, so the show reports below are still sent.
        try {
            AdDispatcher.sendWinNotice(2, 1);
        } catch (Exception e) {
            Log.e("ADallianceLog", "sendBiddingSuccess报错：" + e.getMessage());
        }
        String extra = requestInfo.originId;
        if (requestParams.parallel) {
            extra = AdDispatcher.rewardExtraL;
        }
        AdReporter.getInstance().reportEvent(7, 0, 0,  ntagId, sourceType, String.valueOf(System.currentTimeMillis()), gdtAppId, "", adInfo, requestInfo, extra, originId, adTypeCode, groupId);
        AdReporter.getInstance().reportLoad(0,  ntagId, sourceType, gdtAppId, String.valueOf(showStartTime), "", "", adInfo, requestInfo, 0, extra, originId, adTypeCode, groupId);
        long showEndTime = System.currentTimeMillis();
        // The duration covers showAD, the win notice and the first event report, since
        // showStartTime was taken before all three.
        AdReporter.getInstance().reportLoad(1,  ntagId, sourceType, gdtAppId, String.valueOf(showEndTime), String.valueOf(showEndTime - showStartTime), "", adInfo, requestInfo, 0, extra, originId, adTypeCode, groupId);
    }


    @Override
    public void onADClick() {
        String extra = this.adConfig.originId;
        if (this.adParams.parallel) {
            extra = AdDispatcher.rewardExtraL;
        }
        AdLogger.logDebug(this, "gdt reward video ad click, ad view: " + this.callback + "; listener: " + (this.callback != null ? this.callback.getCallback() : null));
        reportCaMonitor(AdSourceType.GDT,  unitId);
        // The app listener is reached only once onADLoad has created the holder and a listener has
        // been set on it.
        if (this.callback != null && this.callback.getCallback() != null) {
            this.callback.getCallback().onAdClick();
        }
        AdReporter.getInstance().reportEvent(8, 1, 0,  unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extra, appId, adTypeCode, groupId);
    }


    @Override
    public void onADClose() {
        String extra = this.adConfig.originId;
        if (this.adParams.parallel) {
            extra = AdDispatcher.rewardExtraL;
        }
        // Clearing the shared reference and the loaded flag keeps loadBiddingAd from showing this
        // ad again; onVideoComplete does the same reset, whichever runs first.
        if (AdDispatcher.gdtRewardVideoAdRef != null) {
            AdDispatcher.gdtRewardVideoAdRef = null;
            AdDispatcher.isRewardLoaded = false;
        }
        AdLogger.logDebug(this, "gdt reward video ad close, ad view: " + this.callback + "; listener: " + (this.callback != null ? this.callback.getCallback() : null));
        if (this.callback != null && this.callback.getCallback() != null) {
            this.callback.getCallback().onAdClose();
        }

        AdReporter.getInstance().reportEvent(8, 1, 2,  unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extra, appId, adTypeCode, groupId);
    }


    @Override
    public void onADExpose() {
        AdLogger.logDebug(this, "gdt reward video ad expose...");
        // Exposure goes only to the monitor report; the app listener is not told.
        reportPaMonitor(AdSourceType.GDT,  unitId);
    }


    @Override
    public void onADLoad() {
        Log.e("ADallianceLog", "GDT eCPMLevel = " + this.rewardVideoAd.getECPMLevel() + ", ECPM: " + this.rewardVideoAd.getECPM() + ", testExtraInfo:" + this.rewardVideoAd.getExtraInfo().get("mp") + ", request_id:" + this.rewardVideoAd.getExtraInfo().get("request_id"));
        // Each load makes a new holder and hands it to onAdLoaded2; later events forward through
        // it.
        this.callback = new DefaultAdCallback();
        onAdLoaded2(callback);
        String extra = this.adConfig.originId;
        if (this.adParams.parallel) {
            extra = AdDispatcher.rewardExtraL;
        }
        // keep the loaded ad and its eCPM for bidding
        boolean counted = false;
        try {
            AdDispatcher.gdtRewardVideoAdRef = rewardVideoAd;
            AdDispatcher.gdtRewardUnitId = unitId;
            // Stored as a string; onADShow parses it and reports it as a price only when it is
            // above zero.
            AdDispatcher.extraParamL = this.rewardVideoAd.getECPM() + "";
            // rewardEndCount counts finished loads, both successes and onError failures. For
            // example, with rewardStartCount 2 the first finish makes it 1 and waits, and the
            // second makes it 2 and dispatches. Because the check is >=, a third finish would
            // dispatch again.
            AdDispatcher.rewardEndCount++;
            counted = true;
            if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount) {
                AdDispatcher.instance.dispatchAds();
            }

            // Dividing by 100f turns an eCPM of 1500 into "15.0" for the report.
            AdReporter.getInstance().reportBidResult(3,  unitId, thirdPosId, sessionId, String.valueOf(loadStartTime), String.valueOf(loadStartTime), "", 0, appId, adTypeCode, groupId,(float) (this.rewardVideoAd.getECPM() / 100f) + "");

        } catch (Exception e) {
            // If storing or reporting throws, the load still counts toward the bidding total, so
            // dispatchAds is not held back.
            AdDispatcher.extraParamL = this.rewardVideoAd.getECPM() + "";
            // counted prevents a second increment when the exception came after rewardEndCount++,
            // for example from dispatchAds or the report.
            if (!counted) {
                AdDispatcher.rewardEndCount++;
                if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount) {
                    AdDispatcher.instance.dispatchAds();
                }
            }
        }

        long loadedTime = System.currentTimeMillis();
        long loadDuration = loadedTime - loadStartTime;
        // Skipped for parallel loads and when no strategy is set.
        if (this.loadStrategy != null && !this.adParams.parallel) {
            AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId, String.valueOf(loadedTime), String.valueOf(loadDuration), "", this.adData, this.adConfig, 0, extra, appId, adTypeCode, groupId);
        }
        if (this.adConfig != null) {
            // Both branches leave the config marked rendered; they differ only in the log line.
            if (this.adConfig.isRendered() && !this.adParams.parallel) {
                AdLogger.logDebug(this, "gdt reward video ad load, reward video ad HAD render ...");
            } else {
                AdLogger.logDebug(this, "gdt reward video ad load, reward video ad NOT render ...");
                this.adConfig.setRendered(true);

            }
        }
    }


    @Override
    public void onADShow() {
        AdLogger.logDebug(this, "gdt reward video ad show, ad view: " + this.callback + "; listener: " + (this.callback != null ? this.callback.getCallback() : null));
        if (this.callback != null && this.callback.getCallback() != null) {
            this.callback.getCallback().onAdShow();
        }
        String extra = this.adConfig.originId;
        // The play-count key is rewardExtraL when this unit is the one last stored for bidding,
        // otherwise the config's originId, whatever the parallel flag is.
        AdDispatcher.recordPlayCount(unitId.equals(AdDispatcher.gdtRewardUnitId) ? AdDispatcher.rewardExtraL : extra, "优量汇",  unitId);
        reportError(1, "");
        AdDispatcher.lastErrorCode = 2;
        extra = this.adConfig.originId;
        if (this.adParams.parallel) {
            extra = AdDispatcher.rewardExtraL;
        }
        // This duration runs from load start to show, not to load completion.
        AdReporter.getInstance().reportLoad(1,  unitId, thirdPosId, sessionId, String.valueOf(loadStartTime), String.valueOf(System.currentTimeMillis() - loadStartTime), "", adData, adConfig, 0, extra, appId, adTypeCode, groupId);
        AdReporter.getInstance().reportEvent(7, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extra, appId, adTypeCode, groupId);
        // The price is reported at most once per stored eCPM, because clearing extraParamL makes a
        // later show skip it. The isEmpty check also stops parseFloat from throwing on that empty
        // string, and the "-1" set by onError fails the > 0 test.
        if (!AdDispatcher.extraParamL.isEmpty() && Float.parseFloat(AdDispatcher.extraParamL) > 0.0f) {
            AdReporter.getInstance().reportPriceEvent(7, 5, 0,  unitId, thirdPosId, String.valueOf(System.currentTimeMillis()),sessionId,  "", adData, adConfig, extra, appId, adTypeCode, groupId,AdDispatcher.extraParamL);
            AdDispatcher.extraParamL = "";
        }
    }


    @Override
    public void onError(AdError adError) {
        // extraParamL is shared, so whichever load finishes last, success or failure, sets its
        // value. A failed load still counts toward rewardEndCount, so dispatch does not wait for
        // it.
        AdDispatcher.extraParamL = "-1";
        AdDispatcher.rewardEndCount++;
        if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount) {
            AdDispatcher.instance.dispatchAds();
        }
        AdReporter.getInstance().reportBidResult(3,  unitId, thirdPosId, sessionId, String.valueOf(loadStartTime), String.valueOf(loadStartTime), "", 1, appId, adTypeCode, groupId, "");
    }


    @Override
    public void onReward(Map<String, Object> map) {
        AdLogger.logDebug(this, "gdt reward video ad reward, ad view: " + this.callback + "; listener: " + (this.callback != null ? this.callback.getCallback() : null) + "; map: " + map);
        if (this.callback != null && this.callback.getCallback() != null) {
            // The reward goes to the listener as onRewardVerify without any check of the map's
            // contents.
            this.callback.getCallback().onRewardVerify();
        }
    }


    @Override
    public void onVideoCached() {
        AdLogger.logDebug(this, "gdt reward video ad, video cached...");
    }


    @Override
    public void onVideoComplete() {
        // The same shared-reference reset as in onADClose, so a finished ad cannot be shown again
        // through loadBiddingAd.
        if (AdDispatcher.gdtRewardVideoAdRef != null) {
            AdDispatcher.gdtRewardVideoAdRef = null;
            AdDispatcher.isRewardLoaded = false;
        }
        AdLogger.logDebug(this, "gdt reward video ad video complete, ad view: " + this.callback + "; listener: " + (this.callback != null ? this.callback.getCallback() : null));
        if (this.callback != null && this.callback.getCallback() != null) {
            this.callback.getCallback().onVideoComplete();
        }
    }
}
