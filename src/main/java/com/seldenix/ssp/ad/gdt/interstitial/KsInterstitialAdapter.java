/*
 * Loads one interstitial through the KsAdSDK load manager as soon as the adapter is constructed,
 * sends load start, failure and success through AdReporter, and shows the first ad returned. When
 * a load strategy exists and params.parallel is false, the ad is shown directly. Otherwise, shared
 * static fields of AdDispatcher decide what happens: the ad that finds isRewardLoaded clear claims
 * it and is shown through showCachedAd, and later ads only replace the cached ad. Interaction
 * callbacks forward clicks, shows, completion, skips and a single dismiss to the
 * InterstitialCallbacks object created at load time. Video errors, page dismiss and skip empty the
 * shared cache.
 */
package com.seldenix.ssp.ad.gdt.interstitial;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.interstitial.FullScreenAdImpl;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.lang.ref.WeakReference;
import java.util.List;

public class KsInterstitialAdapter extends FullScreenAdImpl {


    /**
     * Created in onInterstitialAdLoad and passed to onAdLoaded2; the interaction callbacks reach
     * the app listener and state through it.
     */
    InterstitialCallbacks callbacks;
    AdRequestParams params;
    /**
     * The constructor's posId; loadAd parses it as the KsScene position id, and every report sends
     * it as the unit id.
     */
    String unitId;
    /**
     * Each instance keeps its own value, so every instance's reports carry its own slot.
     */
    public String slotId;
    public String slotName;
    /**
     * Passed to KsScene.Builder.screenOrientation when loadAd builds the scene.
     */
    private int orientation=1;
    /**
     * Nothing in this class reassigns it, so a successful load goes through showAdWithSound rather
     * than showAd.
     */
    private boolean autoShow=true;
    /**
     * Static, so each constructor call writes the same value again, and all instances and their
     * callbacks read that one shared field.
     */
    public static String sourceId;

    public KsInterstitialAdapter(WeakReference<Activity> activity, String posId, String slotId, String slotName, AdRequestParams params, SAAllianceAdData sdkData, AdRequestInfo adRequestInfo, InterstitialAdListener2 listener, AdCallback adCallback) {
        super(activity, posId, slotId, slotName, AdSourceType.KUAISHOU, params, sdkData, adRequestInfo, listener, adCallback);
        sourceId = "10004";
        this.params=params;
        // A fresh session id per adapter links this adapter's load, show, click and close reports.
        sessionId = AdCacheManager.generateSessionId();
        this.unitId=posId;
        this.slotId = slotId;
        this.slotName=slotName;

        // loadAd reads params.parallel and parses unitId, so both must be assigned before this
        // call.
        loadAd();
    }

    /**
     * First ad from a successful load; loadAd sets it to null first, so showAdWithConfig does
     * nothing until a load succeeds.
     */
    private KsInterstitialAd ksAd;
    /**
     * Lets onAdClosed and onPageDismiss together call onAdDismiss at most once per show;
     * showAdWithConfig clears it before each show.
     */
    private boolean dismissNotified;

    /**
     * Builds the same config as showAdWithSound: sound on, portrait.
     */
    public void showAd(){
        KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(true)
                .showLandscape(false)
                .build();
        showAdWithConfig(ksVideoPlayConfig);
    }


    public void showAdWithSound(){
        KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(true)
                .showLandscape(false)
                .build();
        showAdWithConfig(ksVideoPlayConfig);
    }
    /**
     * Registers the interaction listener before the ad is shown, so the first events after showing
     * are not lost.
     */
    private void showAdWithConfig(KsVideoPlayConfig ksVideoPlayConfig){
        if(ksAd!=null){
            dismissNotified=false;
            ksAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {

                    String adSourceId = adConfig.originId;
                    // In parallel mode, clicks are reported under AdDispatcher.parallelAdUnitId
                    // instead of the config's origin id.
                    if (params.parallel) {
                        adSourceId = AdDispatcher.parallelAdUnitId;
                    }

                    if (callbacks !=null&& callbacks.getListener()!=null) {
                        callbacks.getListener().onAdClick();
                    }
                    Log.e("ADallianceLog","快手广告点击");
                    AdReporter.getInstance().reportEvent(8, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adSourceId, slotId, sourceId,slotName);

                }

                @Override
                public void onAdClosed() {

                    Log.d("ADallianceLog", "onAdClose");
                    // Whichever of onAdClosed and onPageDismiss arrives first sends the dismiss;
                    // the close event itself is reported every time.
                    if (!dismissNotified && callbacks.getListener() != null) {
                        dismissNotified=true;
                        callbacks.getListener().onAdDismiss();
                    }
                    AdReporter.getInstance().reportEvent(8, 1, 2, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", slotId, sourceId,slotName);

                }

                @Override
                public void onAdShow() {

                    if (callbacks.getListener() != null) {
                        callbacks.getListener().onAdShow();
                    }
                    AdDispatcher.adStatus = 8;
                    AdDispatcher.recordPlayCount(adConfig.originId, "快手",  unitId);

                    AdReporter.getInstance().reportEvent(7, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()),sessionId, "", adData, adConfig, "", slotId, sourceId,slotName);

                }

                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Emptying the cache and clearing isRewardLoaded lets the next parallel load
                    // be shown directly instead of only cached.
                    if(AdDispatcher.ksInterstitialAd!=null){
                        AdDispatcher.ksInterstitialAd=null;
                        AdDispatcher.isRewardLoaded=false;
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    // Video completion goes to the state object, not the listener.
                    if (callbacks !=null&&callbacks.getState() != null) {
                        callbacks.getState().onVideoComplete();
                    }
                }

                @Override
                public void onPageDismiss() {
                    if(AdDispatcher.ksInterstitialAd!=null){
                        AdDispatcher.ksInterstitialAd=null;
                        AdDispatcher.isRewardLoaded=false;
                    }
                    if(!dismissNotified&&callbacks!=null&& callbacks.getListener()!=null){
                        dismissNotified=true;
                        callbacks.getListener().onAdDismiss();
                    }
                }

                @Override
                public void onSkippedAd() {
                    if(AdDispatcher.ksInterstitialAd!=null){
                        AdDispatcher.ksInterstitialAd=null;
                        AdDispatcher.isRewardLoaded=false;
                    }
                    if (callbacks!=null&&callbacks.getListener() != null) {
                        callbacks.getListener().onSkippedVideo();
                    }

                }
            });
            // Serial path: the freshly loaded ad is shown on the referenced activity, and the show
            // request is reported.
            if(loadStrategy!=null&&!params.parallel){//串行策略
                String adSourceId = adConfig.originId;
                if (params.parallel) {
                    adSourceId = AdDispatcher.interstitialExtraJ;
                }
                ksAd.showInterstitialAd(activityRef.get(), ksVideoPlayConfig);
                AdReporter.getInstance().reportEvent(7, 0, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adSourceId, slotId, sourceId,slotName);
            }else {//并行策略
                // The first parallel ad to find the flag clear claims it and is shown; while the
                // flag stays set, each later load overwrites AdDispatcher.ksInterstitialAd, so
                // only the most recent ad is kept.
                if(!AdDispatcher.isRewardLoaded){//并行策略：首先展示快手广告
                    AdDispatcher.isRewardLoaded=true;
                    AdDispatcher.ksInterstitialAd=ksAd;
                    AdDispatcher.ksInterstitialUnitId=unitId;
                    showCachedAd(AdDispatcher.ksInterstitialUnitId,thirdPosId,sessionId,adData,activityRef.get());
                    Log.e("ADallianceLog","并行策略：首先展示快手广告");
                }else{//已展示过快手广告缓存当前广告
                    AdDispatcher.ksInterstitialAd=ksAd;
                    AdDispatcher.ksInterstitialUnitId=unitId;
                    Log.e("ADallianceLog","并行策略：快手广告加入缓存");
                }
            }
        }

    }






    /**
     * Sends the load-start report, then requests an interstitial. Each outcome is reported with
     * its cost measured from loadStartTime. On success the ad is shown at once.
     */
    public void loadAd() {
        ksAd=null;
        String adSourceId = adConfig.originId;
        if(params.parallel){
            adSourceId = AdDispatcher.parallelAdUnitId;
        }
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, unitId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, adSourceId, slotId, this.sourceId,slotName);

        // unitId must be a decimal long; otherwise NumberFormatException is thrown out of the
        // constructor.
        long scenePosId = Long.parseLong(unitId);
        KsScene scene = new KsScene.Builder(scenePosId).screenOrientation(orientation).build();
        // Without a load manager, serial mode reports failure to the strategy. Parallel mode
        // counts a failed load.
        if(KsAdSDK.getLoadManager() == null){
            if(loadStrategy!=null&&!params.parallel){//串行策略
                loadStrategy.onLoadFailed();
            }
            // The increment only runs in parallel mode because of short-circuiting. Example: with
            // rewardShowCount 2 and rewardLoadCount 3, this failure raises the count to 3 and
            // calls onLoadFailed.
            if (params.parallel && ++AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount && loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            return;
        }
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Same split as the missing-load-manager branch: serial mode fails at once, while
                // parallel mode fails only when the shared failure count reaches rewardLoadCount.
                if(loadStrategy!=null&&!params.parallel){//串行策略
                    loadStrategy.onLoadFailed();
                }
                if(params.parallel){
                    AdDispatcher.rewardShowCount++;
                    if(AdDispatcher.rewardShowCount>=AdDispatcher.rewardLoadCount){//并行策略：计数达到阈值时回调失败
                        loadStrategy.onLoadFailed();
                    }
                }
                String adSourceId = adConfig.originId;
                if(params.parallel){
                    adSourceId = AdDispatcher.parallelAdUnitId;
                }

                Log.e("ADallianceLog","快手广告 "+msg+code);
                long loadEndTime = System.currentTimeMillis();
                // Cost is the time since loadStartTime; for example, a start at 1000 and an error
                // at 1450 report 450, together with the error code.
                long costTime = loadEndTime - loadStartTime;
                AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId, String.valueOf(loadEndTime), String.valueOf(costTime), String.valueOf(code), adData, adConfig, 2, adSourceId, slotId, sourceId ,slotName);
            }

            @Override
            public void onRequestResult(int count) {

            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // A null or empty list is ignored: no failure is reported and no callbacks object
                // is created.
                if (list!=null&&list.size()>0) {
                    long loadSuccessTime = System.currentTimeMillis();
                    long costTime = loadSuccessTime - loadStartTime;
                    callbacks = new InterstitialCallbacks();
                    // onAdLoaded2 gets the callbacks before ksAd is assigned; showing starts only
                    // after the assignment below.
                    onAdLoaded2(callbacks);
                    ksAd=list.get(0);
                    reportPaMonitor(AdSourceType.KUAISHOU, unitId);
                    AdDispatcher.adStatus = 3;

                    String adSourceId = adConfig.originId;
                    if(params.parallel){
                        adSourceId = AdDispatcher.parallelAdUnitId;
                    }
                    AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId, String.valueOf(loadSuccessTime), String.valueOf(costTime), "", adData, adConfig, 0, adSourceId, slotId, sourceId,slotName);

                  // Returning here keeps the ad from being shown twice.
                  if(autoShow){
                      showAdWithSound();
                      return;
                  }
                  showAd();
                }
            }
        });
    }

    /**
     * 展示缓存的广告
     */
    public void showCachedAd(String cachedUnitId, String sourceType, String session, SAAllianceAdData data, Activity activity) {
        // This method shows AdDispatcher.ksInterstitialAd, not this adapter's ksAd field; when
        // called from showAdWithConfig, that shared field has just been set to ksAd.
        String adSourceId = adConfig.originId;
        if (params.parallel) {
            adSourceId = AdDispatcher.parallelAdUnitId;
        }

        // In parallel mode the play is counted under the parallel unit id; otherwise it is counted
        // under the config's origin id.
        AdDispatcher.recordPlayCount(adSourceId, "快手", cachedUnitId);
        KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(true)
                .showLandscape(false)
                .build();
        AdDispatcher.ksInterstitialAd.showInterstitialAd(activity, ksVideoPlayConfig);
        AdReporter.getInstance().reportEvent(7,  0, 0,cachedUnitId, sourceType, String.valueOf(System.currentTimeMillis()), session, "", data, adConfig, adSourceId, slotId, sourceId,slotName);

        // The request-start and request-success reports for a cached ad are both sent at show
        // time, one after another.
        AdReporter.getInstance().reportLoad(0,  cachedUnitId, sourceType, session, String.valueOf(loadStartTime), "", "", data, adConfig, 0, adSourceId, slotId, sourceId,slotName);
        long loadSuccessTime = System.currentTimeMillis();
        // Measured from this adapter's loadStartTime to the show, so the reported cost covers the
        // load plus the time until display.
        long costTime = loadSuccessTime - loadStartTime;
        AdReporter.getInstance().reportLoad(1, cachedUnitId, sourceType, session, String.valueOf(loadSuccessTime), String.valueOf(costTime), "", data, adConfig, 0, adSourceId, slotId, sourceId,slotName);
    }
}
