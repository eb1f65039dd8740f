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
    public String thirdPosId4;

    public static String adTypeCode;
    public String appId;

    public String placementId10;
    private com.qq.e.ads.rewardvideo.RewardVideoAD rewardVideoAd = null;
    private DefaultAdCallback callback = null;

    AdRequestParams adParams;

    public GdtRewardVideoAd2(WeakReference<Activity> paramWeakReference, String paramString1, String paramString2, String paramString3, AdRequestParams paramAdRequestParams, SAAllianceAdData paramSAAllianceAdData, AdRequestInfo paramAdRequestInfo, AdLoadListener paramRewardVideoAdLoadListener, AdCallback paramAdCallback) {
        super(paramWeakReference, paramString1, paramString2, paramString3, AdSourceType.GDT, paramAdRequestParams, paramSAAllianceAdData, paramAdRequestInfo, paramRewardVideoAdLoadListener, paramAdCallback);

        this.adParams = paramAdRequestParams;
        // This is the only place adTypeCode is set, so loadBiddingAd reports a null type
        // code until one instance has been constructed.
        adTypeCode ="10003";
        thirdPosId4 = paramString1;
        appId = paramString2;
        placementId10 = paramString3;
        // The session id must exist before loadAd runs, because the load reports below send it.
        sessionId = AdCacheManager.generateSessionId();
        // Loading starts from the constructor, so the SDK callbacks can arrive as soon as
        // construction finishes.
        loadAd(this.adParams);
    }

    private void loadAd(AdRequestParams paramAdRequestParams) {
        AdLogger.logDebug(this, "load gdt reward video ad, params: " + paramAdRequestParams + "; third pos id: " + thirdPosId4);
        // With no params, nothing is requested or reported. Only adCallback, when present, hears
        // of the failure.
        if (paramAdRequestParams == null) {
            if (this.loadStrategy != null) {
                this.loadStrategy.onLoadFailed();
                return;
            }
            return;
        }
        String str = this.adConfig.originId;
        // Bidding requests report the dispatcher's bidding extra instead of the config's report
        // value. The callbacks below apply the same rule.
        if (paramAdRequestParams.parallel) {
            str = AdDispatcher.rewardExtraL;
        }
        // onADLoad measures load duration from this timestamp, so it must be set before the SDK
        // request starts.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, thirdPosId4, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, str, appId, adTypeCode, placementId10);
        rewardVideoAd = new RewardVideoAD(activityRef.get(),  thirdPosId4, this);
        rewardVideoAd.loadAD();
        // This bidding report fires as soon as the request is issued, before any load result
        // arrives.
        AdReporter.getInstance().reportBidResult(2,  thirdPosId4, thirdPosId, sessionId, String.valueOf(loadStartTime), String.valueOf(loadStartTime), "", 0, appId, adTypeCode, placementId10, "");
    }



    /**
     * Shows the ad that onADLoad stored in AdDispatcher.gdtRewardVideoAdRef, with no new request.
     */
    public static void loadBiddingAd(final WeakReference<Activity> paramWeakReference, String paramString1, String paramString2, final String paramString3, SAAllianceAdData paramSAAllianceAdData, final AdRequestParams paramAdRequestParams, final AdRequestInfo paramAdRequestInfo) {
        Log.e("ADallianceLog", "直接消耗GDT bidding缓存广告");
        String str = paramAdRequestInfo.originId;
        final String liveSwt=paramAdRequestInfo.groupId;
        final long l = System.currentTimeMillis();
        System.currentTimeMillis();
        AdDispatcher.gdtRewardVideoAdRef.showAD(paramWeakReference.get());
        try {
            // A failed win notice is only logged, so the show reports below still go out.
            AdDispatcher.sendWinNotice(2, 1);
        } catch (Exception e) {
            Log.e("ADallianceLog", "sendBiddingSuccess报错：" + e.getMessage());
        }
        String str2 = paramAdRequestInfo.originId;
        if (paramAdRequestParams.parallel) {
            str2 = AdDispatcher.rewardExtraL;
        }
        AdReporter.getInstance().reportEvent(7, 0, 0,  paramString1, paramString2, String.valueOf(System.currentTimeMillis()), paramString3, "", paramSAAllianceAdData, paramAdRequestInfo, str2, str, adTypeCode, liveSwt);
        AdReporter.getInstance().reportLoad(0,  paramString1, paramString2, paramString3, String.valueOf(l), "", "", paramSAAllianceAdData, paramAdRequestInfo, 0, str2, str, adTypeCode, liveSwt);
        long l3 = System.currentTimeMillis();
        // This duration covers only the time since the show call started, not a network load.
        AdReporter.getInstance().reportLoad(1,  paramString1, paramString2, paramString3, String.valueOf(l3), String.valueOf(l3 - l), "", paramSAAllianceAdData, paramAdRequestInfo, 0, str2, str, adTypeCode, liveSwt);
    }


    @Override
    public void onADClick() {
        String str = this.adConfig.originId;
        if (this.adParams.parallel) {
            str = AdDispatcher.rewardExtraL;
        }
        AdLogger.logDebug(this, "gdt reward video ad click, ad view: " + this.callback + "; listener: " + (this.callback != null ? this.callback.getCallback() : null));
        reportCaMonitor(AdSourceType.GDT,  thirdPosId4);
        if (this.callback != null && this.callback.getCallback() != null) {
            this.callback.getCallback().onAdClick();
        }
        AdReporter.getInstance().reportEvent(8, 1, 0,  thirdPosId4, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, str, appId, adTypeCode, placementId10);
    }


    @Override
    public void onADClose() {
        String str = this.adConfig.originId;
        if (this.adParams.parallel) {
            str = AdDispatcher.rewardExtraL;
        }
        // The dispatcher's ad slot is cleared on close, and again on video completion, so a fresh
        // ad has to be loaded. The null check makes the second clear do nothing.
        if (AdDispatcher.gdtRewardVideoAdRef != null) {
            AdDispatcher.gdtRewardVideoAdRef = null;
            AdDispatcher.isRewardLoaded = false;
        }
        AdLogger.logDebug(this, "gdt reward video ad close, ad view: " + this.callback + "; listener: " + (this.callback != null ? this.callback.getCallback() : null));
        if (this.callback != null && this.callback.getCallback() != null) {
            this.callback.getCallback().onAdClose();
        }

        AdReporter.getInstance().reportEvent(8, 1, 2,  thirdPosId4, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, str, appId, adTypeCode, placementId10);
    }


    @Override
    public void onADExpose() {
        if (this.adParams.parallel) {
            String rewardExtra = AdDispatcher.rewardExtraL;
        }
        AdLogger.logDebug(this, "gdt reward video ad expose...");
        reportPaMonitor(AdSourceType.GDT,  thirdPosId4);
    }


    @Override
    public void onADLoad() {
        Log.e("ADallianceLog", "GDT eCPMLevel = " + this.rewardVideoAd.getECPMLevel() + ", ECPM: " + this.rewardVideoAd.getECPM() + ", testExtraInfo:" + this.rewardVideoAd.getExtraInfo().get("mp") + ", request_id:" + this.rewardVideoAd.getExtraInfo().get("request_id"));
        // The holder must exist before onAdLoaded2 so that later show, click, reward and close
        // events can be forwarded through it.
        this.callback = new DefaultAdCallback();
        onAdLoaded2(callback);
        String str = this.adConfig.originId;
        if (this.adParams.parallel) {
            str = AdDispatcher.rewardExtraL;
        }
        // keep the loaded ad and its eCPM for bidding
        boolean counted = false;
        try {
            AdDispatcher.gdtRewardVideoAdRef = rewardVideoAd;
            AdDispatcher.gdtRewardUnitId = thirdPosId4;
            AdDispatcher.extraParamL = this.rewardVideoAd.getECPM() + "";
            // Every bidder adds one to rewardEndCount, whether it loaded or failed. Bidding ends
            // when the count reaches rewardStartCount, so each load must count exactly once.
            AdDispatcher.rewardEndCount++;
            counted = true;
            if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount) {
                AdDispatcher.instance.dispatchAds();
            }

            AdReporter.getInstance().reportBidResult(3,  thirdPosId4, thirdPosId, sessionId, String.valueOf(loadStartTime), String.valueOf(loadStartTime), "", 0, appId, adTypeCode, placementId10,(float) (this.rewardVideoAd.getECPM() / 100f) + "");

        } catch (Exception e) {
            // If storing or reporting throws, the load still counts toward the bidding total, so
            // dispatchAds is not held back.
            AdDispatcher.extraParamL = this.rewardVideoAd.getECPM() + "";
            if (!counted) {
                AdDispatcher.rewardEndCount++;
                if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount) {
                    AdDispatcher.instance.dispatchAds();
                }
            }
        }

        long l = System.currentTimeMillis();
        long l2 = l - loadStartTime;
        // Load success is reported here only for non-bidding requests that have an adCallback.
        if (this.loadStrategy != null && !this.adParams.parallel) {
            AdReporter.getInstance().reportLoad(1, thirdPosId4, thirdPosId, sessionId, String.valueOf(l), String.valueOf(l2), "", this.adData, this.adConfig, 0, str, appId, adTypeCode, placementId10);
        }
        if (this.adConfig != null) {
            if (this.adConfig.isRendered() && !this.adParams.parallel) {
                AdLogger.logDebug(this, "gdt reward video ad load, reward video ad HAD render ...");
                if (this.loadStrategy != null) {
                    boolean bool = this.adParams.parallel;
                }
            } else {
                AdLogger.logDebug(this, "gdt reward video ad load, reward video ad NOT render ...");
                // Bidding loads and unrendered configs are only marked as loaded here.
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
        String str = this.adConfig.originId;
        // The bidding extra is used only when this position id matches the one stored by the last
        // bidding load.
        AdDispatcher.recordPlayCount(thirdPosId4.equals(AdDispatcher.gdtRewardUnitId) ? AdDispatcher.rewardExtraL : str, "优量汇",  thirdPosId4);
        reportError(1, "");
        AdDispatcher.lastErrorCode = 2;
        str = this.adConfig.originId;
        if (this.adParams.parallel) {
            str = AdDispatcher.rewardExtraL;
        }
        AdReporter.getInstance().reportLoad(1,  thirdPosId4, thirdPosId, sessionId, String.valueOf(loadStartTime), String.valueOf(System.currentTimeMillis() - loadStartTime), "", adData, adConfig, 0, str, appId, adTypeCode, placementId10);
        AdReporter.getInstance().reportEvent(7, 1, 0, thirdPosId4, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, str, appId, adTypeCode, placementId10);
        // A price is reported only for a positive stored eCPM. onError stores "-1", which skips
        // this. Clearing the value afterwards means each stored price is reported once.
        if (!AdDispatcher.extraParamL.isEmpty() && Float.parseFloat(AdDispatcher.extraParamL) > 0.0f) {
            AdReporter.getInstance().reportPriceEvent(7, 5, 0,  thirdPosId4, thirdPosId, String.valueOf(System.currentTimeMillis()),sessionId,  "", adData, adConfig, str, appId, adTypeCode, placementId10,AdDispatcher.extraParamL);
            AdDispatcher.extraParamL = "";
        }
    }


    @Override
    public void onError(AdError adError) {
        // A failed bidder stores "-1" as its price and still counts toward finishing the bidding
        // round.
        AdDispatcher.extraParamL = "-1";
        AdDispatcher.rewardEndCount++;
        if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount) {
            AdDispatcher.instance.dispatchAds();
        }
        // Status 1 marks this bidding result as failed; the success report in onADLoad uses 0.
        AdReporter.getInstance().reportBidResult(3,  thirdPosId4, thirdPosId, sessionId, String.valueOf(loadStartTime), String.valueOf(loadStartTime), "", 1, appId, adTypeCode, placementId10, "");
    }


    @Override
    public void onReward(Map<String, Object> map) {
        AdLogger.logDebug(this, "gdt reward video ad reward, ad view: " + this.callback + "; listener: " + (this.callback != null ? this.callback.getCallback() : null) + "; map: " + (Object) map);
        if (this.callback != null && this.callback.getCallback() != null) {
            this.callback.getCallback().onRewardVerify();
        }
    }


    @Override
    public void onVideoCached() {
        AdLogger.logDebug(this, "gdt reward video ad, video cached...");
    }


    @Override
    public void onVideoComplete() {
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
