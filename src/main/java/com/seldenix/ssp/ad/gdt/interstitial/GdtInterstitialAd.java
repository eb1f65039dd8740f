/*
 * Wraps one SDK interstitial ad (UnifiedInterstitialAD) for the mediation layer. The constructor
 * reports a load and starts loading at once, with this object as both ad and media listener. The
 * SDK then drives the rest through callbacks. onADReceive either shows the ad straight away
 * through the load strategy (serial mode) or, when adParams.parallel is set, stores it in static
 * AdDispatcher fields so that the first parallel arrival is shown and later ones are only cached.
 * The other callbacks forward click, show, dismiss and video events to the wrapper's listener and
 * state, and report to AdReporter under one session id.
 */
package com.seldenix.ssp.ad.gdt.interstitial;

import android.app.Activity;
import android.util.Log;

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
import com.seldenix.ssp.ad.utils.AdLogger;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;

/**
 * Every SDK callback below runs on this instance, and the callbacks read fields that are set in
 * the constructor before loadAd starts the request.
 */
public class GdtInterstitialAd extends FullScreenAdImpl implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    /**
     * Each instance reports with its own gdtPosId, appId and groupId.
     */
    public String appId;
    /**
     * Fixed in the constructor and passed as the source-type argument of every report call.
     */
    public String sourceType;
    public String gdtPosId, groupId;
    /**
     * Created in loadAd. In parallel mode the same object is also published to
     * AdDispatcher.gdtInterstitialAdRef for showCachedAd and the close callbacks.
     */
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Stays null until loadAd builds it, which is why each callback null-checks it and its
     * listener or state before forwarding.
     */
    private GdtInterstitialAdView adWrapper = null;
    AdRequestInfo requestInfo;
    /**
     * Read by nearly every callback for its parallel flag. loadAd returns before creating the SDK
     * ad when it is null, so these callbacks only fire with a non-null value.
     */
    AdRequestParams adParams;

    /**
     * The order matters: the id, app and group fields and sessionId must be assigned before
     * loadAd, because loadAd passes them straight into its first reportLoad call.
     */
    public GdtInterstitialAd(WeakReference<Activity> activityRef, String posId, String appId, String placementId, AdRequestParams adParams, SAAllianceAdData adData, AdRequestInfo requestInfo, InterstitialAdListener2 listener, AdCallback callback) {
        super(activityRef, posId, appId, placementId, AdSourceType.GDT, adParams, adData, requestInfo, listener, callback);
        this.requestInfo = requestInfo;
        this.adParams = adParams;
        this.sourceType = "10003";
        this.gdtPosId = posId;
        this.appId = appId;
        this.groupId = placementId;
        // One session id per instance, shared by every load and event report, so the load, show,
        // click and close records of this ad can be matched.
        sessionId = AdCacheManager.generateSessionId();
        this.loadAd(adParams);
    }

    /**
     * Needs a live activity from activityRef when called. It registers this object as the ad
     * listener and sets the field as well as returning it.
     */
    private UnifiedInterstitialAD createInterstitialAd() {
        interstitialAd = new UnifiedInterstitialAD(activityRef.get(), gdtPosId, this);

        // Fixed custom data and user id strings are built into verification options and set on the
        // ad before loading.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data")
                .setUserId("APP's user id for server verify")
                .build();
        interstitialAd.setServerSideVerificationOptions(options);
        return interstitialAd;
    }

    //加载广告
    private void loadAd(AdRequestParams params) {
        AdLogger.logDebug(this, "load gdt interstitial ad, params: " + params + "; third pos id: " + gdtPosId);
        // Without params the strategy, if any, is told the load failed, and the method returns
        // before any report is made or SDK ad is created.
        if (params == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            return;
        }
        // The origin id is replaced by AdDispatcher.splashExtraD in parallel mode. Every callback
        // repeats this choice, so all reports from one parallel round carry the same value.
        String gravitation = adConfig.originId;
        if (params.parallel) {
            gravitation = AdDispatcher.splashExtraD;
        }

        // Later callbacks measure their cost from this start time. For example, a start of 1000
        // and a receive at 1350 report a cost of "350".
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(
                0, gdtPosId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig
                , 0, gravitation,appId,sourceType,groupId
        );
        //设置视频图配置
        new VideoOption.Builder()
                .setAutoPlayMuted(params.isAutoPlayMuted())
                .setAutoPlayPolicy(params.getAutoPlayPolicy())
                .build();
        // configureVideo must run after this line, because it calls setVideoOption on the
        // interstitialAd field and that field is only set here.
        interstitialAd = createInterstitialAd();
        configureVideo();
        //加载插屏广告
        adWrapper = new GdtInterstitialAdView(interstitialAd);
        // Loading is started last, once adWrapper exists, so onADReceive hands a non-null wrapper
        // to onAdLoaded2.
        interstitialAd.loadAD();


    }

    /**
     * Copies the muted-autoplay flag and autoplay policy from adParams into the SDK ad's video
     * options.
     */
    private void configureVideo() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(adParams.isAutoPlayMuted())
                .setAutoPlayPolicy(adParams.getAutoPlayPolicy())
                .build();

        interstitialAd.setVideoOption(videoOption);
    }

    /**
     * Parallel mode uses the shared AdDispatcher.interstitialTracker, so every parallel source
     * reads and sets one rendered flag. Serial mode uses this request's own info.
     */
    AdRequestInfo resolveAdInfo() {
        return adParams.parallel == true ? AdDispatcher.interstitialTracker : requestInfo;
    }

    /**
     * Notifies the wrapper's listener of the click first, then reports a click event with the
     * current timestamp.
     */
    @Override
    public void onADClicked() {
        AdLogger.logDebug(this, "gdt interstitial ad click, ad view: " + adWrapper + "; listener: " + ((adWrapper != null) ? adWrapper.getListener() : null));
        reportCaMonitor(AdSourceType.GDT, gdtPosId);
        if (adWrapper != null && adWrapper.getListener() != null) {
            adWrapper.getListener().onAdClick();
        }
        String gravitation = adConfig.originId;
        if (adParams.parallel) {
            gravitation = AdDispatcher.splashExtraD;
        }
        AdReporter.getInstance().reportEvent(8, 1, 0, gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId
                , "", adData, adConfig, gravitation, appId
                , sourceType,groupId);
    }

    @Override
    public void onADClosed() {
        // Clearing the cached ad and isRewardLoaded lets the next parallel round claim the
        // first-show slot in onADReceive again. This only happens when a cached ad exists.
        if (AdDispatcher.gdtInterstitialAdRef != null) {
            AdDispatcher.gdtInterstitialAdRef = null;
            AdDispatcher.isRewardLoaded = false;
        }
        AdLogger.logDebug(this, "gdt interstitial ad close, ad view: " + adWrapper + "; listener: " + ((adWrapper != null) ? adWrapper.getListener() : null));
        if (adWrapper != null && adWrapper.getListener() != null) {
            adWrapper.getListener().onAdDismiss();
        }
        String gravitation = adConfig.originId;
        if (adParams.parallel) {
            gravitation = AdDispatcher.splashExtraD;
        }
        AdReporter.getInstance().reportEvent(8, 1, 2,
                gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData,
                adConfig, gravitation, appId, sourceType,groupId);
    }

    /**
     * Sets AdDispatcher.lastErrorCode to 2, the same value onADOpened sets, and reports the
     * exposure event after the show monitor.
     */
    @Override
    public void onADExposure() {
        String gravitation = adConfig.originId;
        if (adParams.parallel) {
            gravitation = AdDispatcher.splashExtraD;
        }
        AdLogger.logDebug(this, "gdt interstitial ad exposure...");
        //展示成功监测
        reportPaMonitorWithTimestamp(AdSourceType.GDT, gdtPosId);
        AdDispatcher.lastErrorCode = 2;
        AdReporter.getInstance().reportEvent(7, 1, 0, gdtPosId, thirdPosId
                , String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, gravitation, appId, sourceType,groupId);
    }

    @Override
    public void onADLeftApplication() {
        AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
    }

    /**
     * Tells the listener the ad is shown, then reports a load record using the original start time
     * and the elapsed time, followed by reportError(1, "").
     */
    @Override
    public void onADOpened() {
        AdLogger.logDebug(this, "gdt interstitial ad open, ad view: " + adWrapper + "; listener: " +
                ((adWrapper != null) ? adWrapper.getListener() : null));
        if (adWrapper != null && adWrapper.getListener() != null) {
            adWrapper.getListener().onAdShow();
        }
        AdDispatcher.lastErrorCode = 2;
        String gravitation = adConfig.originId;
        if (adParams.parallel) {
            gravitation = AdDispatcher.splashExtraD;
        }
        AdReporter.getInstance().reportLoad(1, gdtPosId,
                thirdPosId, sessionId, String.valueOf(loadStartTime), String.valueOf(System.currentTimeMillis() - loadStartTime),
                "", adData, adConfig,
                0, gravitation, appId, sourceType,groupId);
        reportError(1, "");
    }


    /**
     * This is where mediation decisions are made: the ad is announced, a successful load is
     * reported, video listening is attached if needed, and then a rendered check decides whether
     * to drop, show or cache the ad.
     */
    @Override
    public void onADReceive() {
        AdLogger.logDebug(this, "gdt interstitial ad receive...");
        // The wrapper is announced before the rendered check, so it is announced even if the ad is
        // then dropped below as a duplicate.
        onAdLoaded2(adWrapper);
        String gravitation = adConfig.originId;
        if (adParams.parallel) {
            gravitation = AdDispatcher.splashExtraD;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long costTime = currentTimeMillis - loadStartTime;

        AdReporter.getInstance().reportLoad(1, gdtPosId,
                thirdPosId, sessionId, String.valueOf(currentTimeMillis), String.valueOf(costTime),
                "", adData, adConfig,
                0, gravitation, appId, sourceType,groupId);

        // pattern type 2 is a video ad
        if (interstitialAd.getAdPatternType() == 2) {
            interstitialAd.setMediaListener(this);
        }

        if (resolveAdInfo() != null) {
            // In serial mode, an already-rendered request means another source won, so this ad's
            // cache entry, keyed by the request id from adData, is removed and nothing is shown.
            // In parallel mode this branch never returns.
            if (true == resolveAdInfo().isRendered() && adParams.parallel != true) {
                AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad HAD render ...");
                String oid = adData.getCrequestid();
                AdCacheManager.remove(oid);
                return;
            }
            AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
            // Marks the request rendered so that later serial sources for the same request stop at
            // the check above.
            resolveAdInfo().setRendered(true);
        }

        if (loadStrategy != null && !adParams.parallel) {
            loadStrategy.onLoadSuccess();
        }


        // Serial path: the strategy has just been told of success, and the ad is shown at once on
        // the current activity, its play is counted and a show event is reported.
        if (loadStrategy != null && !adParams.parallel) {
            interstitialAd.show(activityRef.get());
            AdDispatcher.recordPlayCount(adConfig.originId, "优量汇", gdtPosId);
            long current = System.currentTimeMillis();
            AdReporter.getInstance().reportEvent(7, 0, 0, gdtPosId, thirdPosId, String.valueOf(current), sessionId
                    , "", adData, adConfig, gravitation, appId, sourceType,groupId);
        } else {
            // With two parallel sources, the first arrival finds the flag false, sets it, stores
            // its ad and shows it. The second finds it true and only replaces the stored ad and
            // unit id.
            if (AdDispatcher.isRewardLoaded == false) {
                AdDispatcher.isRewardLoaded = true;
                AdDispatcher.gdtInterstitialAdRef = interstitialAd;
                AdDispatcher.gdtInterstitial2UnitId = gdtPosId;
                showCachedAd(gdtPosId, thirdPosId, sessionId, adData, activityRef.get());//获得优先展示的广告父广告，直接展示
                Log.e("ADallianceLog", "并行策略：首先展示优量汇广告");
            } else {
                AdDispatcher.gdtInterstitialAdRef = interstitialAd;
                AdDispatcher.gdtInterstitial2UnitId = gdtPosId;
                Log.e("ADallianceLog", "并行策略：优量汇广告加入缓存");
            }
        }

    }

    /**
     * Serial mode fails the strategy at once. Parallel mode counts finished attempts and fails
     * only when rewardShowCount reaches rewardLoadCount, for example the third failure when three
     * loads were started.
     */
    @Override
    public void onNoAD(AdError adError) {
        if (loadStrategy != null && !adParams.parallel) {
            loadStrategy.onLoadFailed();
        }
        if (adParams.parallel) {
            AdDispatcher.rewardShowCount++;
            if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                loadStrategy.onLoadFailed();
            }
        }


        // Defaults of -1 and an empty message are used when the SDK passes no error object.
        int errCode = -1;
        String errMsg = "";
        if (adError != null) {
            errCode = adError.getErrorCode();
            errMsg = adError.getErrorMsg();
            Log.e("ADallianceLog", "优量汇广告 " + errMsg + errCode);
        }
        AdLogger.logDebug(this, "gdt interstitial ad no ad, error code: " + errCode + "; error message: " + errMsg);
        // Error 5011 goes to reportError with the code as a string. Any other code produces a
        // failed load record with its cost time.
        if (errCode == 5011) {
            reportError(2, String.valueOf(errCode));
        } else {
            String gravitation = adConfig.originId;
            if (adParams.parallel) {
                gravitation = AdDispatcher.splashExtraD;
            }
            long currentTimeMillis = System.currentTimeMillis();
            long costTime = currentTimeMillis - loadStartTime;
            AdReporter.getInstance().reportLoad(1, gdtPosId,
                    thirdPosId, sessionId, String.valueOf(currentTimeMillis), String.valueOf(costTime),
                    String.valueOf(errCode), adData, adConfig,
                    2, gravitation, appId, sourceType,groupId);
        }

    }

    @Override
    public void onRenderFail() {
        AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
    }

    @Override
    public void onRenderSuccess() {
        AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
    }

    @Override
    public void onVideoCached() {
        AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
    }

    /**
     * Clears the cached parallel ad and its flag, as onADClosed does, before forwarding completion
     * to the wrapper state.
     */
    @Override
    public void onVideoComplete() {
        if (AdDispatcher.gdtInterstitialAdRef != null) {
            AdDispatcher.gdtInterstitialAdRef = null;
            AdDispatcher.isRewardLoaded = false;
        }
        AdLogger.logDebug(this, "gdt interstitial ad video complete, ad view: " + adWrapper + "; listener: " + ((adWrapper != null) ? adWrapper.getState() : null));
        if (adWrapper != null && adWrapper.getState() != null) {
            adWrapper.getState().onVideoComplete();
        }
    }

    /**
     * Forwards the resolved code and message to the wrapper state, then reports a video error
     * event.
     */
    @Override
    public void onVideoError(AdError adError) {
        int errCode = -1;
        String errMsg = "";
        if (adError != null) {
            errCode = adError.getErrorCode();
            errMsg = adError.getErrorMsg();
        }
        AdLogger.logDebug(this, "gdt interstitial ad video error, error code: " + errCode + "; error message: " + errMsg + "; ad view: " + adWrapper + "; listener: " + ((adWrapper != null) ? adWrapper.getState() : null));
        if (adWrapper != null && adWrapper.getState() != null) {
            adWrapper.getState().onVideoError(errCode, errMsg);
        }
        String gravitation = adConfig.originId;
        if (adParams.parallel) {
            gravitation = AdDispatcher.splashExtraD;
        }
        AdReporter.getInstance().reportEvent(7, 3, 2, gdtPosId, thirdPosId
                , String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, gravitation, appId, sourceType,groupId);
    }

    @Override
    public void onVideoInit() {
        AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
    }

    @Override
    public void onVideoLoading() {
        AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
    }

    @Override
    public void onVideoPageClose() {
        AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
    }

    @Override
    public void onVideoPageOpen() {
        AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
    }

    @Override
    public void onVideoPause() {
        AdLogger.logDebug(this, "gdt interstitial ad video pause, ad view: " + adWrapper + "; listener: " + ((adWrapper != null) ? adWrapper.getState() : null));
        if (adWrapper != null && adWrapper.getState() != null) {
            adWrapper.getState().onVideoPause();
        }
    }

    /**
     * The ready signal is forwarded as the state's onVideoLoad.
     */
    @Override
    public void onVideoReady(long videoDuration) {
        AdLogger.logDebug(this, "gdt interstitial ad video ready, ad view: " + adWrapper + "; listener: " + ((adWrapper != null) ? adWrapper.getState() : null));
        if (adWrapper != null && adWrapper.getState() != null) {
            adWrapper.getState().onVideoLoad();
        }
    }

    @Override
    public void onVideoStart() {
        AdLogger.logDebug(this, "gdt interstitial ad video start, ad view: " + adWrapper + "; listener: " + ((adWrapper != null) ? adWrapper.getState() : null));
        if (adWrapper != null && adWrapper.getState() != null) {
            adWrapper.getState().onVideoStart();
        }
    }

    /**
     * Shows whatever AdDispatcher.gdtInterstitialAdRef holds, which onADReceive sets just before
     * calling this. Unlike the callbacks, it always reports under adConfig.originId, never
     * splashExtraD.
     */
    public void showCachedAd(String posId, String thirdPosId, String session, SAAllianceAdData adData, Activity activity) {
        try {
            String gravitation = adConfig.originId;
            AdDispatcher.recordPlayCount(gravitation, "优量汇", posId);
            // Any exception from this show or the reports after it ends the method quietly, so the
            // remaining reports are skipped.
            AdDispatcher.gdtInterstitialAdRef.show(activity);
            AdReporter.getInstance().reportEvent(7, 0, 0, posId, thirdPosId, String.valueOf(System.currentTimeMillis()), session
                    , "", adData, adConfig, gravitation, appId, sourceType,groupId);
            // After the show event, three load records follow: success with elapsed time, a load
            // start with the original start time, then success stamped with the current time.
            AdReporter.getInstance().reportLoad(
                    1, posId,
                    thirdPosId, session, String.valueOf(loadStartTime), String.valueOf(System.currentTimeMillis() - loadStartTime),
                    "", adData, adConfig,
                    0, gravitation, appId, sourceType,groupId);
            AdReporter.getInstance().reportLoad(
                    0, posId, thirdPosId, session, String.valueOf(loadStartTime), "", "", adData, adConfig
                    , 0, gravitation, appId, sourceType,groupId
            );
            long currentTimeMillis = System.currentTimeMillis();
            long costTime = currentTimeMillis - loadStartTime;
            AdReporter.getInstance().reportLoad(1, posId,
                    thirdPosId, session, String.valueOf(currentTimeMillis), String.valueOf(costTime),
                    "", adData, adConfig,
                    0, gravitation, appId, sourceType,groupId);

        } catch (Exception e) {
        }
    }
}
