/*
 * Fetches a splash ad through SplashAD for a bidding round, then shows it later from the static
 * loadBiddingAd. Construction sets the shared ids and starts a fetch-only request, reporting load
 * start and bid state 2. On success, onADLoaded stores the ECPM in AdDispatcher.extraParamJ and
 * publishes the ad to the static splashAd and the dispatcher. onNoAD counts a failure in the same
 * counter, and whichever completion brings rewardEndCount up to rewardStartCount triggers
 * dispatchAds. The other SplashADListener callbacks forward click, show, skip and time-over to the
 * holder's listener and report events.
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
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;

/**
 * desc   : 广点通开屏广告
 */
public class GdtSplashBidding extends BaseSplashAd implements SplashADListener {


    /**
     * Static, so every instance shares them; each constructor overwrites these, and loadBiddingAd
     * reads whatever the last construction left.
     */
    public static String sourceId,appId,groupId,gdtPosId;
    /**
     * Shared by all instances; each successful load replaces it, and loadBiddingAd shows the most
     * recently loaded ad.
     */
    private static SplashAD splashAd;
    /**
     * The ad this instance fetched; onADLoaded copies it into the shared static splashAd, which is
     * what loadBiddingAd shows.
     */
    private SplashAD ownSplashAd;
    /**
     * Created in loadAd, so until then the callbacks find it null and forward nothing to a
     * listener.
     */
    private SplashAdHolder adView = null;
    /**
     * Remaining time from the last onADTick, or -1 before any tick; onADDismissed counts 500 or
     * more as a skip and less as time-over.
     */
    private long tickMillis = -1;
    /**
     * Read by each callback to choose the report extra: AdDispatcher.splashExtraQ when parallel,
     * otherwise the config's originId.
     */
    AdRequestParams loadParams;

    /**
     * The constructor also starts the request, so building an instance both overwrites the shared
     * static ids and issues a fetch.
     */
    public GdtSplashBidding(WeakReference<Activity> activityRef, String placementId, String appId, String groupId, ViewGroup container,
                            int timeout, AdRequestParams params, SAAllianceAdData adData, AdRequestInfo config,
                            SplashAdListener callback, AdCallback adCallback) {
        super(activityRef, placementId,appId,groupId, AdSourceType.GDT, container, timeout, params, adData, config, callback, adCallback);
        loadParams = params;
        sourceId = "10003";
        gdtPosId = placementId;
        // Assigns the static field through this, so the last instance's ids are used
        // everywhere.
        this.appId=appId;
        this.groupId=groupId;
        // Generated before loadAd, which passes it to the load and bid reports; the callbacks
        // reuse it.
        sessionId = AdCacheManager.generateSessionId();
        loadAd(loadParams);
    }


    /**
     * With null params it reports failure to loadStrategy, if one is set, and creates no SplashAD,
     * so no callback follows. Otherwise it reports load start, then bid state 2 with loadStartTime
     * as both timestamps, and then starts the fetch with sdkId, timeout and this as listener.
     */
    private void loadAd(AdRequestParams params) {
        AdLogger.logDebug(this, "load gdt splash ad, params: " + params + "; third pos id: " + sdkId + "; time out: " + timeout);
        if (params == null) {
            if (null!=loadStrategy) {
                loadStrategy.onLoadFailed();
            }
            return;
        }

        String originId = adConfig.originId;
        String splashExtra=originId;
        if(params.parallel){
            splashExtra=AdDispatcher.splashExtraQ;
        }
        // Base for the load duration that onADLoaded reports.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, gdtPosId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0,splashExtra,appId,sourceId,groupId);
        AdReporter.getInstance().reportBidResult(2, gdtPosId, thirdPosId, sessionId, String.valueOf(loadStartTime), String.valueOf(loadStartTime), "", 0,appId,sourceId,groupId,"");

        adView = new SplashAdHolder();
        ownSplashAd = new SplashAD(activityRef.get(), sdkId, this, timeout);
        // Fetches without showing; display happens later through loadBiddingAd.
        ownSplashAd.fetchAdOnly();
    }

    /**
     * Requires non-null config, params, container and gdtPosId, that is, a GdtSplashBidding
     * has already been constructed.
     */
    public static  void  loadBiddingAd(String unitId,ViewGroup container,String thirdPosId,String sessionId,SAAllianceAdData adData,AdRequestParams params,AdRequestInfo config){
        android.util.Log.e("ADallianceLog","直接消耗GDT bidding缓存广告");
        String originId = config.originId;
        String extra=config.originId;
        long startTime=System.currentTimeMillis();
        // Same rule as the instance callbacks, applied to the caller's params and config.
        String splashExtra="";
        if(params.parallel){
            splashExtra=AdDispatcher.splashExtraQ;
        }else {
            splashExtra = config.originId;
        }
        // Exposure event (7, 1) is reported before the ad is shown.
        AdReporter.getInstance().reportEvent(7, 1, 0, gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, AdDispatcher.interstitialTracker,splashExtra,originId,sourceId,extra);
        // Empties the container before showAd draws into it.
        container.removeAllViews();
        // A failed show is only printed; the reports and play count below still run.
        try {
            splashAd.showAd(container);
            AdDispatcher.sendWinNotice(1, 1);
        }catch (Exception e){
            e.printStackTrace();
        }

        String reportSplashOriginId = config.originId;
        // When the shown unit matches the one onADLoaded recorded, the play count and load reports
        // use splashExtraQ instead of originId.
        if(gdtPosId.equals(AdDispatcher.gdtSplashUnitId)){
            reportSplashOriginId=AdDispatcher.splashExtraQ;
        }
        AdReporter.getInstance().reportEvent(7, 0, 0, gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, config,splashExtra,originId,sourceId,extra);
        AdDispatcher.recordPlayCount(reportSplashOriginId, "优量汇", unitId);


        // Load start and end are reported back to back. The duration is the time spent in this
        // method, e.g. startTime 1000, nowTime 1040 gives "40".
        AdReporter.getInstance().reportLoad(0, gdtPosId, thirdPosId, sessionId, String.valueOf(startTime), "", "", adData, config, 0,reportSplashOriginId,originId,sourceId,extra);

        long nowTime=System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(1, gdtPosId, thirdPosId, sessionId, String.valueOf(nowTime), String.valueOf(nowTime-startTime), "", adData, config, 0,reportSplashOriginId,originId,sourceId,extra);

    }


    /**
     * Forwards the click only when the holder and its listener both exist, then reports click
     * event (8, 1, 0).
     */
    @Override
    public void onADClicked() {
        AdLogger.logDebug(this, "gdt splash ad click, ad view: " + this.adView + "; listener: " + (adView != null ?adView.getListener() : null));
        reportCaMonitor(AdSourceType.GDT, sdkId);
        if (null!=adView && null!=adView.getListener()) {
            adView.getListener().onAdClick();
        }

        String originId = adConfig.originId;
        String splashExtra=originId;
        if(loadParams.parallel){
            splashExtra=AdDispatcher.splashExtraQ;
        }
        AdReporter.getInstance().reportEvent(8, 1, 0, gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig,splashExtra,appId,sourceId,groupId);
    }

    /**
     * Clears the dispatcher's gdtSplashAd and isRewardLoaded, then uses the last tick to tell a
     * skip from a natural end. For example, 3200 ms left counts as a skip and is reported as event
     * (8, 1, 2), while 200 ms left counts as time-over, which reports no event.
     */
    @Override
    public void onADDismissed() {
        if (AdDispatcher.gdtSplashAd != null) {
            AdDispatcher.gdtSplashAd = null;
            AdDispatcher.isRewardLoaded = false;
        }

        AdDispatcher.isRewardLoaded = false;
        AdLogger.logDebug(this, "gdt splash ad dismiss, tick time: " + tickMillis);
        AdLogger.logDebug(this, "gdt splash ad dismiss, ad view: " + this.adView + "; listener: " + (adView != null? adView.getListener() : null));
        if (this.tickMillis >= 500) {

            // The listener is called only while AdDispatcher.isTestMode is true; when it is false,
            // this dismissal only sets it to true, so the next dismissal notifies.
            if (AdDispatcher.isTestMode) {
                if (null!=adView && null!=adView.getListener()) {
                    adView.getListener().onAdSkip();
                }
            } else {
                AdDispatcher.isTestMode = true;
            }

            String originId = adConfig.originId;
            String splashExtra=originId;
            if(loadParams.parallel){
                splashExtra=AdDispatcher.splashExtraQ;
            }
            AdReporter.getInstance().reportEvent(8, 1, 2, gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig,splashExtra,appId,sourceId,groupId);
        } else {
            if (AdDispatcher.isTestMode) {
                if (null!=adView && null!=adView.getListener()) {
                    adView.getListener().onAdTimeOver();
                }
            } else {
                AdDispatcher.isTestMode = true;
            }
        }
    }

    /**
     * Clears the dispatcher's gdtSplashAd, notifies onAdShow, reports exposure (7, 1, 0) and
     * reports the price at most once.
     */
    @Override
    public void onADExposure() {
        if (AdDispatcher.gdtSplashAd != null) {
            AdDispatcher.gdtSplashAd = null;
        }
        if (adView != null) {
            if (null!=adView.getListener()) {
                adView.getListener().onAdShow();
            }
        }

        AdLogger.logDebug(this, "gdt splash ad exposure...");
        reportPaMonitorWithTimestamp(AdSourceType.GDT, sdkId);
        String originId = adConfig.originId;
        String splashExtra=originId;
        if(loadParams.parallel){
            splashExtra=AdDispatcher.splashExtraQ;
        }
        AdReporter.getInstance().reportEvent(7, 1, 0, gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig,splashExtra,appId,sourceId,groupId);
        // extraParamJ holds the ECPM from onADLoaded or -1 from onNoAD, and only a positive value
        // is reported. It is then cleared, so a later exposure skips the price report.
        if (!AdDispatcher.extraParamJ.isEmpty() && Float.parseFloat(AdDispatcher.extraParamJ) > 0) {
            AdReporter.getInstance().reportPriceEvent(7, 5, 0, gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig,splashExtra,appId,sourceId,groupId, AdDispatcher.extraParamJ);
            AdDispatcher.extraParamJ = "";
        }

    }

    /**
     * Stores the ECPM in extraParamJ, publishes the fetched ad, counts the completion, then
     * reports bid result 3 and the load end.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {

        Log.e("ADallianceLog", "GDT eCPMLevel = " + ownSplashAd.getECPMLevel() + ", ECPM: " + ownSplashAd.getECPM() + ", testExtraInfo:" + ownSplashAd.getExtraInfo().get("mp") + ", request_id:" + ownSplashAd.getExtraInfo().get("request_id"));

        AdDispatcher.extraParamJ = "" + ownSplashAd.getECPM();
        splashAd = ownSplashAd;
        // Both load outcomes must increment this counter, or dispatchAds is never reached.
        AdDispatcher.rewardEndCount++;
        // dispatchAds runs on the completion that brings the end count up to the start count; with
        // a start count of 3 it fires on the third completion.
        if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount) {
            AdDispatcher.instance.dispatchAds();
        }

        // Assigned only after dispatchAds has returned, so during that call these dispatcher
        // fields still hold their earlier values.
        AdDispatcher.gdtBiddingSplashAd = splashAd;
        AdDispatcher.gdtSplashUnitId = sdkId;


        onAdLoaded2(adView);
        // Reported in units of 100, so ECPM 1234 reports "12.34".
        AdReporter.getInstance().reportBidResult(3, sdkId, thirdPosId, sessionId, String.valueOf(loadStartTime), String.valueOf(loadStartTime), "", 0,appId,sourceId,groupId,"" + (float)(ownSplashAd.getECPM() / 100f));

        // Load duration runs from loadStartTime; start 1000 and now 1850 reports "850".
        long nowTime=System.currentTimeMillis();
        String originId = adConfig.originId;
        String splashExtra=originId;
        if(loadParams.parallel){
            splashExtra=AdDispatcher.splashExtraQ;
        }
        AdReporter.getInstance().reportLoad(1, gdtPosId, thirdPosId, sessionId, String.valueOf(nowTime), String.valueOf(nowTime-loadStartTime), "", adData, adConfig, 0,splashExtra,appId,sourceId,groupId);


        // The first load marks the config rendered. A later load that finds it already rendered,
        // with non-parallel params, returns early, but by then every report above has been sent.
        if (null!=adConfig) {
            if (adConfig.isRendered() && !loadParams.parallel) {
                AdLogger.logDebug(this, "gdt splash ad load, splash ad HAD render ...");
                return;
            }
            AdLogger.logDebug(this, "gdt splash ad load, splash ad NOT render ...");
            adConfig.setRendered(true);
        }
    }

    /**
     * Reports success through reportError(1, "") and sets AdDispatcher.lastErrorCode to 2.
     */
    @Override
    public void onADPresent() {
        AdLogger.logDebug(this, "gdt splash ad present...");
        reportError(1, "");
        AdDispatcher.lastErrorCode = 2;
        String originId = adConfig.originId;
        String splashExtra=originId;
        if(loadParams.parallel){
            splashExtra=AdDispatcher.splashExtraQ;
        }

    }

    /**
     * Only records the remaining time; onADDismissed reads it.
     */
    @Override
    public void onADTick(long tickMillis) {
        this.tickMillis = tickMillis;
    }

    /**
     * Sets extraParamJ to -1 so onADExposure skips the price report. It counts the failure toward
     * rewardEndCount so dispatching still happens, and reports bid result 3 with failure flag 1.
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.e("ADallianceLog", "GDTSplashBidding error  "+adError.getErrorMsg() + "   "+ adError.getErrorCode());
        // Error 102006 is only logged; nothing here retries.
        if (adError.getErrorMsg().contains("102006")) {
            Log.e("ADallianceLog", "102006\t没有匹配到合适的广告。禁止重试，否则可能触发系统策略导致流量收益下降");
        }
        AdDispatcher.extraParamJ="-1";
        AdDispatcher.rewardEndCount++;
        if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount) {
            AdDispatcher.instance.dispatchAds();
        }
        AdReporter.getInstance().reportBidResult(3, sdkId, thirdPosId, sessionId, String.valueOf(loadStartTime), String.valueOf(loadStartTime), "", 1,appId,sourceId,groupId,"");
    }
}
