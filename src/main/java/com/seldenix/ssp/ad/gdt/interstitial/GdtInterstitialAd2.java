/*
 * Wraps one GDT SDK UnifiedInterstitialAD as a full-screen ad. The constructor copies ids into
 * shared static fields and starts loading at once, reporting the load start and a bid result
 * through AdReporter. SDK callbacks then report receipt, exposure, click, close and video errors,
 * and forward events to the GdtInterstitialAdView's listener or state when both exist. onADReceive
 * publishes the ad and its eCPM into AdDispatcher's static fields, where the static loadBiddingAd
 * later shows it and sends the win notice. Both onADReceive and onNoAD advance AdDispatcher's
 * response counter, so the dispatcher can act once enough bidders have answered.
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

public class GdtInterstitialAd2 extends FullScreenAdImpl implements UnifiedInterstitialADListener,
        UnifiedInterstitialMediaListener {
    /**
     * Static, so every construction overwrites it and all instances share the latest ad;
     * loadBiddingAd falls back to it when the dispatcher holds none.
     */
    private static UnifiedInterstitialAD gdtInterstitialAd;
    /**
     * Set in loadAd before loadAD() is called; until then, and if params were null, it stays null,
     * which is why every callback checks it.
     */
    private GdtInterstitialAdView adView = null;
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Per-instance copies of the ids: the static thirdPartyPosId, allianceAppId and allianceSlotId
     * are overwritten by each new instance, but the callbacks report with these, so each report
     * keeps the ids of the instance that loaded the ad.
     */
    private String ownPosId;
    private String ownAppId;
    private String ownSlotId;


    public GdtInterstitialAd2(WeakReference<Activity> activity, String posId, String appId, String originId,
                              AdRequestParams loadParams, SAAllianceAdData adData, AdRequestInfo adInfo,
                              InterstitialAdListener2 listener, AdCallback loadStrategy) {
        super(activity, posId, appId, originId, AdSourceType.GDT, loadParams, adData, adInfo, listener, loadStrategy);
        // These assign this class's own adInfo and loadParams fields, which getAdInfo and the
        // parallel checks in every callback read.
        this.adInfo = adInfo;
        this.loadParams = loadParams;
        sourceCode = "10003";
        thirdPartyPosId = posId;
        allianceAppId = appId;
        allianceSlotId = originId;
        ownPosId = posId;
        ownAppId = appId;
        ownSlotId = originId;
        // One session id per instance; each load, bid-result and event report of this instance
        // carries it, so the backend can group them.
        sessionId =  AdCacheManager.generateSessionId();
        // Construction alone starts the request; callers don't call load separately.
        loadAd(this.loadParams);

    }

    /**
     * Builds a fresh SDK ad for the current activity and the static thirdPartyPosId, with this
     * object as its listener, and also stores it in the static field that loadBiddingAd falls back
     * to.
     */
    private UnifiedInterstitialAD createInterstitialAd() {
        gdtInterstitialAd = new UnifiedInterstitialAD(activityRef.get(), thirdPartyPosId, this);
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data") // server回调接口中的 extra 参数的内容
                .setUserId("APP's user id for server verify") // server回调接口中的 userId 参数内容
                .build();
        gdtInterstitialAd.setServerSideVerificationOptions(options);
        return gdtInterstitialAd;
    }

    /**
     * With null params the strategy gets onLoadFailed and nothing is reported or requested;
     * otherwise it reports the load start, builds and configures the ad, requests it, then reports
     * a bid result.
     */
    private void loadAd(AdRequestParams params) {
        AdLogger.logDebug(this, "load gdt interstitial ad, params: " + params + "; third pos id: " + thirdPartyPosId);
        if (null == params) {
            if (null != loadStrategy) {
                loadStrategy.onLoadFailed();
            }
            return;
        }

        // When params.parallel is set, reports use AdDispatcher.splashExtraD as the alliance slot
        // id instead of the configured originId; every callback below repeats this choice.
        String trueAllianceSlotId = adConfig.originId;
        if (params.parallel) {
            trueAllianceSlotId = AdDispatcher.splashExtraD;
        }
        // Kept so onADReceive can report load cost as the receive time minus this value.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(
                0, thirdPartyPosId, thirdPosId, sessionId, loadStartTime + "", "", "",
                adData, getAdInfo(), 0, trueAllianceSlotId, allianceAppId, sourceCode, allianceSlotId);

        VideoOption videoOption =
                new VideoOption.Builder()
                        .setAutoPlayMuted(params.isAutoPlayMuted())
                        .setAutoPlayPolicy(params.getAutoPlayPolicy())
                        .build();
        gdtInterstitialAd = createInterstitialAd();
        interstitialAd = gdtInterstitialAd;
        applyVideoOption();
        // Runs after applyVideoOption, so the muting and autoplay values from params are the ones
        // set last on the ad.
        gdtInterstitialAd.setVideoOption(videoOption);
        // Created before loadAD() so that callbacks arriving after the request find a non-null
        // adView.
        adView = new GdtInterstitialAdView(gdtInterstitialAd);
        gdtInterstitialAd.loadAD();
        AdReporter.getInstance().reportBidResult(2, thirdPartyPosId, thirdPosId, sessionId, loadStartTime + "",
                loadStartTime + "", "", 0,  allianceAppId, sourceCode, allianceSlotId, "");
    }

    private void applyVideoOption() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();
        gdtInterstitialAd.setVideoOption(videoOption);
    }

    /**
     * Static: a new instance overwrites these for every live instance, and loadBiddingAd reads
     * sourceCode from here.
     */
    public static String thirdPartyPosId;
    public static String allianceAppId;
    public static String allianceSlotId;
    public static String sourceCode;
    AdRequestInfo adInfo;
    AdRequestParams loadParams;
    /**
     * Static entry point that shows an already-received bidding ad instead of loading one; it
     * reads the static sourceCode set by the latest constructed instance, and takes its ids and
     * session from the caller.
     */
    static public void loadBiddingAd(WeakReference<Activity> activity, String posId, String appId, String sessionId, SAAllianceAdData adConfig,
                                       AdRequestParams loadParams, AdRequestInfo adInfo){
        Log.e("ADallianceLog", "直接消耗GDT " + "bidding"+ "缓存广告");

        // Both the slot origin id and slot source are taken from adInfo.originId for every report
        // below.
        String trueSlotOriginId = adInfo.originId;
        String trueSlotSource = adInfo.originId;

        // Start of the interval that the second reportLoad below reports as its cost.
        long startTime = System.currentTimeMillis();
        AdDispatcher.recordPlayCount( adInfo.originId, "优量汇", posId);

        // A failed show returns here, so the reports below are sent only after a show.
        try {
            // The ad published by onADReceive takes priority; if onADClosed or onVideoComplete
            // cleared it, the static field from the latest createInterstitialAd is shown instead,
            // and a NullPointerException there lands in the catch and returns.
            if (AdDispatcher.gdtUnifiedInterstitialAd != null) {
                AdDispatcher.gdtUnifiedInterstitialAd.show(activity.get());
            }else {
                gdtInterstitialAd.show(activity.get());
            }
        } catch (Exception ex) {
            Log.e("ADallianceLog", "show error: " + ex.getMessage());
            return;
        }
        try {
            // As the splash and reward bidding ads do: the win here, the loss to the other bidder.
            AdDispatcher.sendWinNotice(3, 1);
        } catch (Exception e) {
            Log.e("ADallianceLog", "sendBiddingSuccess报错：" + e.getMessage());
        }

        AdReporter.getInstance().reportEvent(
                7, 0, 0, posId, appId,
                System.currentTimeMillis() + "", sessionId, "",
                adConfig, adInfo,  trueSlotOriginId, trueSlotOriginId, sourceCode, trueSlotSource);

        AdReporter.getInstance().reportLoad(0, posId, appId, sessionId, startTime + "", "", "",
                adConfig, adInfo , 0, trueSlotOriginId, trueSlotOriginId,sourceCode, trueSlotSource);
        // Cost is measured across the show and win-notice calls: a start of 1000 and a close of
        // 1250 gives "250".
        long closeTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(1,posId, appId, sessionId, closeTime + "", (closeTime - startTime) + "", "",
                adConfig, adInfo, 0, trueSlotOriginId, trueSlotOriginId, sourceCode, trueSlotSource);

    }

    /**
     * In parallel loading, reports use the dispatcher's shared interstitialTracker instead of this
     * instance's adInfo; loadParams must be non-null, which holds for any instance whose load
     * reached the SDK.
     */
    AdRequestInfo getAdInfo() {
        return loadParams.parallel ? AdDispatcher.interstitialTracker : adInfo;
    }

    @Override
    public void onADClicked() {
        AdLogger.logDebug(this, "gdt interstitial ad click, ad view: " + adView
                + "; listener: " + (adView != null ? adView.getListener() : null));
        // The click monitor is reported before the listener is notified.
        reportCaMonitor(AdSourceType.GDT, ownPosId);
        if (null != adView && null != adView.getListener()) {
            adView.getListener().onAdClick();
        }

        // trueXXX by input param.
        String trueAllianceSlotId = adConfig.originId;
        if (loadParams.parallel) {
            trueAllianceSlotId = AdDispatcher.splashExtraD;
        }
        AdReporter.getInstance().reportEvent(8, 1, 0,
                ownPosId, thirdPosId, System.currentTimeMillis() + "", sessionId, "",
                adData, getAdInfo(), trueAllianceSlotId, ownAppId, sourceCode, ownSlotId);
    }

    @Override
    public void onADClosed() {
        // Clearing the published ad and isRewardLoaded stops later loadBiddingAd calls from
        // showing this closed ad through the dispatcher.
        if(null  != AdDispatcher.gdtUnifiedInterstitialAd){
            AdDispatcher.gdtUnifiedInterstitialAd = null;
            AdDispatcher.isRewardLoaded = false;
        }
        AdLogger.logDebug(this, "gdt interstitial ad close, ad view: " + adView
                + "; listener: " + (adView != null ? adView.getListener() : null));
        if (null != adView && null != adView.getListener()) {
            adView.getListener().onAdDismiss();
        }

        // trueXXX by input param.
        String trueAllianceSlotId = adConfig.originId;
        if (loadParams.parallel) {
            trueAllianceSlotId = AdDispatcher.splashExtraD;
        }
        AdReporter.getInstance().reportEvent(8, 1, 2,
                ownPosId, thirdPosId, System.currentTimeMillis() + "", sessionId, "",
                adData, getAdInfo(), trueAllianceSlotId, ownAppId , sourceCode, ownSlotId);
    }

    @Override
    public void onADExposure() {
        String trueAllianceSlotId = adConfig.originId;
        if (loadParams.parallel) {
            trueAllianceSlotId = AdDispatcher.splashExtraD;
        }
        AdLogger.logDebug(this, "gdt interstitial ad exposure...");
        reportPaMonitorWithTimestamp(AdSourceType.GDT, ownPosId);
        // Exposure and opening both set this same value.
        AdDispatcher.lastErrorCode = 2;

        AdReporter.getInstance().reportEvent(7, 1, 0,
                ownPosId, thirdPosId, System.currentTimeMillis() + "", sessionId, "",
                adData, getAdInfo(), trueAllianceSlotId, ownAppId , sourceCode, ownSlotId);

        // The price report runs only when onADReceive stored a positive eCPM: onNoAD's "-1" fails
        // the check, and clearing the value afterwards limits it to one report per received ad,
        // e.g. "1234" is reported once, then becomes "".
        if (!AdDispatcher.extraParamK.isEmpty() && Float.parseFloat(AdDispatcher.extraParamK) > 0) {
            AdReporter.getInstance().reportPriceEvent(7, 5, 0,
                    ownPosId, thirdPosId, System.currentTimeMillis() + "", sessionId, "",
                    adData, adConfig, trueAllianceSlotId, ownAppId , sourceCode, ownSlotId, AdDispatcher.extraParamK);
            AdDispatcher.extraParamK = "";
        }
    }

    @Override
    public void onADLeftApplication() {
        AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
    }

    @Override
    public void onADOpened() {
        AdLogger.logDebug(this, "gdt interstitial ad open, ad view: " + adView
                + "; listener: " + (adView != null ? adView.getListener() : null));
        if (null != adView && null != adView.getListener()) {
            adView.getListener().onAdShow();
        }

        AdDispatcher.lastErrorCode = 2;

        // trueXXX by input param.
        String trueAllianceSlotId = adConfig.originId;
        if (loadParams.parallel) {
            trueAllianceSlotId = AdDispatcher.splashExtraD;
        }
        // Unlike the other callbacks, opening sends no event report; it calls reportError with
        // code 1 and an empty message.
        reportError(1, "");
    }

    @Override
    public void onADReceive() {
        Log.e("ADallianceLog","GDT eCPMLevel = " + interstitialAd.getECPMLevel()+ ", ECPM: " + interstitialAd.getECPM()
                + ", testExtraInfo:" + interstitialAd.getExtraInfo().get("mp") + ", request_id:" + interstitialAd.getExtraInfo().get("request_id"));
        // Publishes this ad for loadBiddingAd and stores its eCPM for the exposure report.
        AdDispatcher.gdtUnifiedInterstitialAd = interstitialAd;
        AdDispatcher.defaultPosKey = ownPosId;
        AdDispatcher.extraParamK = interstitialAd.getECPM() + "";
        {
            // Each bidder response, success or onNoAD, raises rewardEndCount; once it reaches
            // rewardStartCount dispatchAds runs, e.g. with a start count of 3 the third response
            // triggers it, and because of >= any later response triggers it again.
            AdDispatcher.rewardEndCount ++;
            if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount) {
                AdDispatcher.instance.dispatchAds();
            }
        }
        // The eCPM is divided as a float, so an eCPM of 1234 is reported as "12.34".
        AdReporter.getInstance().reportBidResult(3,ownPosId, thirdPosId, sessionId, loadStartTime + "",
                loadStartTime + "", "", 0, ownAppId, sourceCode, ownSlotId, (float) (interstitialAd.getECPM() / 100f) + "");
        AdLogger.logDebug(this, "gdt interstitial ad receive...");
        // Hands the view to the superclass before the load-success report is sent.
        onAdLoaded2(adView);

        // trueXXX by input param.
        String trueAllianceSlotId = adConfig.originId;
        if (loadParams.parallel) {
            trueAllianceSlotId = AdDispatcher.splashExtraD;
        }
        long loadedTime = System.currentTimeMillis();
        // With a load start of 5000 and a receive at 5800, the cost reported is "800".
        long loadCostTime = loadedTime - loadStartTime;
        AdReporter.getInstance().reportLoad(1, ownPosId, thirdPosId, sessionId, loadedTime + "", loadCostTime + "", "",
                adData, getAdInfo(), 0, trueAllianceSlotId, ownAppId , sourceCode, ownSlotId);

        // pattern type 2 is a video ad
        if (interstitialAd.getAdPatternType() == 2) {
            interstitialAd.setMediaListener(this);
        }
        // In non-parallel mode a slot whose info is already rendered has been served by another
        // ad, so this one drops its cached request by crequestId and returns without telling the
        // strategy; otherwise the slot is marked rendered and loading continues.
        if (null != getAdInfo()) {
            if (getAdInfo().isRendered() && !loadParams.parallel) {
                AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad HAD render ...");
                String crequestId = adData.getCrequestid();
                AdCacheManager.remove(crequestId);
                return;
            } else {
                AdLogger.logDebug(this, "gdt interstitial ad receiver, interstitial ad NOT render ...");
                getAdInfo().setRendered(true);
            }
        }
        // The strategy is told of success only outside parallel mode; in parallel mode the
        // dispatcher counter above drives what happens next.
        if (null != loadStrategy && !loadParams.parallel) {
            loadStrategy.onLoadSuccess();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Marks this bidder as having no price, so no price event is reported on a later exposure.
        AdDispatcher.extraParamK = "-1";
        {
            AdDispatcher.rewardEndCount ++;
            if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount) {
                AdDispatcher.instance.dispatchAds();
            }
        }
        // Same bid-result report as in onADReceive, but with flag 1 and an empty price string.
        AdReporter.getInstance().reportBidResult(3,ownPosId, thirdPosId, sessionId, loadStartTime + "",
                loadStartTime + "", "", 1, ownAppId, sourceCode, ownSlotId, "" );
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

    @Override
    public void onVideoComplete() {
        // Like onADClosed, completion clears the published ad so loadBiddingAd won't pick it up
        // again through the dispatcher.
        if(null  != AdDispatcher.gdtUnifiedInterstitialAd){
            AdDispatcher.gdtUnifiedInterstitialAd = null;
            AdDispatcher.isRewardLoaded = false;
        }
        AdLogger.logDebug(this, "gdt interstitial ad video complete, ad view: " + adView
                + "; listener: " + (adView != null ? adView.getState() : null));
        if (null != adView && null != adView.getState()) {
            adView.getState().onVideoComplete();
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        // Defaults used when the SDK passes a null error, so logging and the state callback still
        // get a code and message.
        int errorCode = -1;
        String errorMsg = "";
        if (null != adError) {
            errorCode = adError.getErrorCode();
            errorMsg = adError.getErrorMsg();
        }
        AdLogger.logDebug(this, "gdt interstitial ad video error, error code: " + errorCode
                + "; error message: " + errorMsg
                + "; ad view: " + adView
                + "; listener: " + (adView != null ? adView.getState() : null));
        if (null != adView && null != adView.getState()) {
            adView.getState().onVideoError(errorCode, errorMsg);
        }

        // trueXXX by input param.
        String trueAllianceSlotId = adConfig.originId;
        if (loadParams.parallel) {
            trueAllianceSlotId = AdDispatcher.splashExtraD;
        }
        AdReporter.getInstance().reportEvent(7, 3, 2,
                ownPosId, thirdPosId, System.currentTimeMillis() + "", sessionId, "",
                adData, getAdInfo(), trueAllianceSlotId, ownAppId , sourceCode, ownSlotId);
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
        AdLogger.logDebug(this, "gdt interstitial ad video pause, ad view: " + adView
                + "; listener: " + (adView != null ? adView.getState() : null));
        if (null != adView && null != adView.getState()) {
            adView.getState().onVideoPause();
        }
    }

    @Override
    public void onVideoReady(long videoDuration) {
        AdLogger.logDebug(this, "gdt interstitial ad video ready, ad view: " + adView
                + "; listener: " + (adView != null ? adView.getState() : null));
        if (null != adView && null != adView.getState()) {
            adView.getState().onVideoLoad();
        }
    }

    @Override
    public void onVideoStart() {
        AdLogger.logDebug(this, "gdt interstitial ad video start, ad view: " + adView
                + "; listener: " + (adView != null ? adView.getState() : null));
        if (null != adView && null != adView.getState()) {
            adView.getState().onVideoStart();
        }
    }
}
