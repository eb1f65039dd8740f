/*
 * Connects one Sigmob splash placement to the alliance splash flow. The constructor starts a load
 * at once, and the Sigmob SDK calls back into the listener methods below. Those callbacks send
 * load and event reports through AdReporter and pass events on to the listener held by the
 * SplashAdDelegate. Outside parallel mode, a loaded ad is shown at once and loadStrategy is told
 * of success or failure. In parallel mode, the ad goes into static AdDispatcher fields shared with
 * other sources: the first loaded ad is shown and later ones are cached. Failures are counted
 * against AdDispatcher.rewardLoadCount.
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
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

import java.lang.ref.WeakReference;

public class SigmobSplashAd extends BaseSplashAd implements WindSplashADListener{

    /**
     * Assigned in requestAd before the load starts, so the SDK callbacks can read its parallel
     * flag.
     */
    AdRequestParams requestParams ;

    // SIGMOB
    public String sigmobPlacementId ;
    /**
     * Held per instance, so each instance reports with its own ids.
     */
    public String appId ;
    public String appKey ;
    /**
     * Static and shared by all instances; every constructor writes the same value, so reports from
     * any instance carry the same code.
     */
    public static String platformCode ;
    /**
     * Created in requestAd; in parallel mode the same object is also published as
     * AdDispatcher.sigmobSplashAd.
     */
    private WindSplashAD splashAd;
    /**
     * Created in requestAd; callbacks skip listener calls when it or its listener is null.
     */
    private SplashAdDelegate adCallback = null;

    /**
     * The ids and session id are set before requestAd runs, because the load-start report sent
     * there carries them.
     */
    public SigmobSplashAd(WeakReference<Activity> activityRef,
                         String thirdPosId,
                         String sigmobAppId,
                         String sigmobAppKey,
                         ViewGroup container,
                         int timeoutMs,
                         AdRequestParams params,
                         SAAllianceAdData adData,
                         AdRequestInfo adConfig,
                         SplashAdListener listener,
                         AdCallback callback) {
        super(activityRef, thirdPosId, sigmobAppId, sigmobAppKey,
                AdSourceType.SIGMOB, container, timeoutMs, params, adData, adConfig, listener, callback);
        sessionId = AdCacheManager.generateSessionId();
        platformCode = "10007";
        this.sigmobPlacementId = thirdPosId;
        this.appId = sigmobAppId;
        this.appKey = sigmobAppKey;
        requestAd(params);
    }

    private void requestAd(AdRequestParams params) {
        requestParams = params;
        // The delegate is registered before the load so that callbacks arriving later find a
        // listener.
        onAdLoaded2(adCallback=new SplashAdDelegate());
        // Recorded before the start report and loadAd, so every later cost is measured from this
        // moment.
        loadStartTime = System.currentTimeMillis();
        String positionId = adConfig.originId;
        // originId is used outside parallel mode and the dispatcher marker inside it; each
        // callback repeats this choice.
        if (adRequest.parallel) positionId = AdDispatcher.DISPATCHERE;
        // First argument 0 sends the load-start report; the callbacks later send the result with 1
        // under the same session id.
        AdReporter.getInstance().reportLoad(0, sigmobPlacementId, thirdPosId, sessionId,
                String.valueOf(loadStartTime),"", "", adData, adConfig, 0, positionId, appId,platformCode,appKey);
        WindSplashAdRequest request = new WindSplashAdRequest(sigmobPlacementId, "", null);
        request.setDisableAutoHideAd(true);
        request.setFetchDelay(5);
        // Passing this makes the SDK deliver results to the WindSplashADListener methods below.
        splashAd = new WindSplashAD(request, this);
        splashAd.loadAd();
    }

    /**
     * Shows the ad the dispatcher holds, then sends a load-start report and a load-result report
     * with the elapsed cost.
     */
    public void showCachedAd(String unitId, ViewGroup container, String cnPosId, String sessionId,SAAllianceAdData adData, Activity activityRef) {
        // Shows whatever AdDispatcher.sigmobSplashAd holds; onSplashAdLoadSuccess stores this
        // instance's splashAd there just before calling.
        AdDispatcher.sigmobSplashAd.show(null);
        String positionId = adConfig.originId;
        if (requestParams.parallel) positionId = AdDispatcher.DISPATCHERE;
        // AdDispatcher.splashTracker is used here in place of adConfig.
        AdReporter.getInstance().reportLoad(0, unitId, cnPosId, sessionId,
                String.valueOf(loadStartTime),"", "", adData, AdDispatcher.splashTracker, 0, positionId, appId,platformCode,appKey);
        long now = System.currentTimeMillis();
        // For example, with loadStartTime 1000 and now 1850, cost is 850 ms.
        long cost = now - loadStartTime;
        AdReporter.getInstance().reportLoad(1, unitId, cnPosId, sessionId,
                String.valueOf(now), String.valueOf(cost), "", adData,AdDispatcher.splashTracker, 0, positionId, appId,platformCode,appKey);
    }


    @Override
    public void onSplashAdClick(String windPlacementId) {
        reportCaMonitor(AdSourceType.SIGMOB, sigmobPlacementId);
        if(adCallback != null && adCallback.getListener() != null) adCallback.getListener().onAdClick();

        String positionId = adConfig.originId;
        if (adRequest.parallel) positionId = AdDispatcher.DISPATCHERE;
        // Event type 8 is sent for both click and close; the third argument is 0 here and 1 in
        // onSplashAdClose.
        AdReporter.getInstance().reportEvent(8, 1,0,sigmobPlacementId,
                thirdPosId, String.valueOf(System.currentTimeMillis()), this.sessionId, "",adData, adConfig, positionId, appId,platformCode,appKey);
    }

    @Override
    public void onSplashAdClose(String windPlacementId) {
        // Clearing the stored ad and the flag lets the next parallel load be shown at once instead
        // of cached.
        if (AdDispatcher.sigmobSplashAd != null){
            AdDispatcher.sigmobSplashAd = null;
            AdDispatcher.isRewardLoaded = false;
        }
        // Close reaches the listener as onAdSkip.
        if(adCallback != null && adCallback.getListener() != null) adCallback.getListener().onAdSkip();
        String positionId = adConfig.originId;
        if (adRequest.parallel) positionId = AdDispatcher.DISPATCHERE;
        AdReporter.getInstance().reportEvent(8, 1, 1, sigmobPlacementId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "",adData, adConfig,positionId, appId,platformCode,appKey);
    }

    @Override
    public void onSplashAdLoadFail(WindAdError error, String windPlacementId) {
        Log.e("ADallianceLog","Sigmob广告 加载fail" + error.getMessage() + error.getErrorCode());
        // Outside parallel mode, one failure goes to the load strategy straight away.
        if (loadStrategy != null && !requestParams.parallel) loadStrategy.onLoadFailed();
        if(adCallback != null && adCallback.getListener() != null) adCallback.getListener().onAdError(error.getErrorCode());

        // In parallel mode, each failure increments rewardShowCount, and the strategy hears of
        // failure only once the count reaches rewardLoadCount. For example, with rewardLoadCount
        // 3, only the third failure calls onLoadFailed.
        if (requestParams.parallel) {
            AdDispatcher.rewardShowCount++;
            if(AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount){
                loadStrategy.onLoadFailed();
            }
        }
        String positionId = adConfig.originId;
        if (adRequest.parallel) positionId = AdDispatcher.DISPATCHERE;
        long now = System.currentTimeMillis();
        long cost = now - loadStartTime;
        // The status argument is 2 and the error code is filled in here, versus 0 and an empty
        // code on success.
        AdReporter.getInstance().reportLoad(1, sigmobPlacementId, thirdPosId, sessionId,
                String.valueOf(now), String.valueOf(cost), String.valueOf(error.getErrorCode()) , adData, adConfig, 2, positionId, appId,platformCode,appKey);
    }

    @Override
    public void onSplashAdLoadSuccess(String windPlacementId) {
        String positionId = adConfig.originId;
        if (adRequest.parallel) positionId = AdDispatcher.DISPATCHERE;
        // If the ad is not ready, nothing follows: no report, no show and no strategy call.
        if(splashAd.isReady()){
            long now = System.currentTimeMillis();
            long cost = now - loadStartTime;
            AdReporter.getInstance().reportLoad(1, sigmobPlacementId, thirdPosId, sessionId,
                    String.valueOf(now), String.valueOf(cost), "", adData, adConfig, 0, positionId, appId,platformCode,appKey);

            String crequestid = adData.getCrequestid();
            // Drops the cache entry keyed by this request's crequestid.
            AdCacheManager.remove(crequestid);

            if (adConfig != null) {
                // Outside parallel mode this returns early after the first load, so the ad is
                // shown and onLoaded is delivered at most once.
                if (adConfig.isRendered() && !requestParams.parallel) return;

                // Marking the config rendered makes later serial loads return at the check above.
                adConfig.setRendered(true);
            }
            // Serial mode shows immediately and sends event 7 with 0; onSplashAdShow later sends
            // event 7 with 1.
            if (loadStrategy != null && !requestParams.parallel) {
                splashAd.show(null);
                AdReporter.getInstance().reportEvent(7, 0,0,sigmobPlacementId,
                        thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "",adData, adConfig, positionId, appId,platformCode,appKey);
            }else if (!AdDispatcher.isRewardLoaded){
                AdDispatcher.isRewardLoaded = true;
                AdDispatcher.sigmobSplashAd = splashAd;
                AdDispatcher.sigmobSplashUnitId = sigmobPlacementId;
                showCachedAd(sigmobPlacementId,container,thirdPosId,sessionId,adData,activityRef.get());
                Log.e("ADallianceLog","并行策略：首先展示sigmob广告");
            }else{
                AdDispatcher.sigmobSplashAd = splashAd;
                AdDispatcher.sigmobSplashUnitId = sigmobPlacementId;
                Log.e("ADallianceLog","并行策略：sigmob广告加入缓存");
            }
            String level = adConfig.originId;
            if (sigmobPlacementId.equals(AdDispatcher.sigmobFullScreenUnitId)) {
                level = AdDispatcher.DISPATCHERE;
            }

            // Success goes to the strategy only in serial mode, after the ad has been shown.
            if (loadStrategy != null && !requestParams.parallel) loadStrategy.onLoadSuccess();
        }
    }

    @Override
    public void onSplashAdShow(String windPlacementId) {
        // lastErrorCode is set to 1 both before and after reportError.
        AdDispatcher.lastErrorCode = 1;
        reportPaMonitorWithTimestamp(AdSourceType.SIGMOB, sigmobPlacementId);
        if(adCallback != null && adCallback.getListener() != null) adCallback.getListener().onAdShow();
        reportError(1, "");
        AdDispatcher.lastErrorCode = 1;
        String level = adConfig.originId;
        String positionId = adConfig.originId;
        if (requestParams.parallel) positionId = AdDispatcher.DISPATCHERE;

        // The play is counted under the dispatcher level when this placement matches the stored
        // parallel unit id, and under originId otherwise.
        boolean sameUnit = sigmobPlacementId.equals(AdDispatcher.sigmobSplashUnitId);
        String tempLevel = sameUnit ? AdDispatcher.DISPATCHERE : level;
        AdDispatcher.recordPlayCount(tempLevel, "SigMob", sigmobPlacementId);
        AdReporter.getInstance().reportEvent(7, 1,0,sigmobPlacementId,
                thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "",adData, adConfig, positionId, appId,platformCode,appKey);
    }

    /**
     * Show errors and the SDK skip callback are ignored; the listener's onAdSkip comes only from
     * onSplashAdClose.
     */
    @Override
    public void onSplashAdShowError(WindAdError error, String windPlacementId) {

    }

    @Override
    public void onSplashAdSkip(String windPlacementId) {

    }
}
