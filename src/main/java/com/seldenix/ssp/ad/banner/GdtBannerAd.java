/*
 * Loads a GDT unified banner and acts as its listener: the constructor starts the request, the SDK
 * callbacks decide what the container shows, and each stage is reported with the same sessionId.
 * On receive, the banner goes into the container unless another source has already rendered for
 * the same adConfig. On failure, the load strategy is told so it can move on. Host callbacks go
 * through the GdtBannerHolder made at load time, whose listener may be null.
 */
package com.seldenix.ssp.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoaderConfig;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;

/**
 * 广点通Banner广告接口实现类
 * 
 */
public class GdtBannerAd extends BannerAd2 implements UnifiedBannerADListener
{
    /**
     * Created in loadGdtAd and added to the container only in onADReceive.
     */
    private UnifiedBannerView unifiedBannerView = null;
    /**
     * Created before loadAD so onADReceive has a holder to pass to onAdLoaded2 and to read the
     * host listener from.
     */
    private GdtBannerHolder bannerHolder = null;
    AdRequestParams adParams;

    public GdtBannerAd(WeakReference<Activity> activityRef, String originPosId, ViewGroup container, AdRequestParams adParams, SAAllianceAdData adData, AdRequestInfo adConfig, AdLoaderConfig config, AdCallback loadStrategy)
    {
        super(activityRef, originPosId, AdSourceType.GDT, container, adParams, adData, adConfig, config, loadStrategy);
        this.adParams = adParams;
        // sessionId is set before loading because every report of this load carries it.
        sessionId = AdCacheManager.generateSessionId();
        loadGdtAd(this.adParams);
    }

    private void loadGdtAd(AdRequestParams adParams)
    {
        AdLogger.logDebug(this, "load gdt banner ad, params: " + adParams + "; third pos id: " + sdkId);
        if (adParams == null || container == null)
        {
            // A null adParams still tells the strategy, because the parallel flag can't be read; a
            // parallel request leaves the strategy alone here.
            if (loadStrategy != null && (adParams == null || !adParams.parallel))
            {
                loadStrategy.onLoadFailed();
            }
            onAdError2(-1, "gdt banner ad params or container is null");
            return;
        }
        // Start time for the costs computed in onADReceive and onNoAD.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, sdkId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, "", posId, adId,placementId);
        // This object is passed in as the SDK listener, so the callbacks below belong to this
        // request.
        unifiedBannerView = new UnifiedBannerView(activityRef.get(), sdkId, this);
        // Per the GDT SDK, a refresh interval of 0 turns off auto-rotation.
        unifiedBannerView.setRefresh(0);


        bannerHolder = new GdtBannerHolder(unifiedBannerView);
        unifiedBannerView.loadAD();

    }

    @Override
    public void onADReceive()
    {
        AdLogger.logDebug(this, "gdt banner ad receiver, container: " + container + "; unified banner view: " + unifiedBannerView + "; gdt banner ad view: " + bannerHolder + "; listener: " + (bannerHolder == null ? null : bannerHolder.getListener()));
        // The holder goes to the host before the render check, so it is delivered even when
        // another source has already rendered.
        onAdLoaded2(bannerHolder);
        String crequestid = adData.getCrequestid();
        long currentTimeMillis = System.currentTimeMillis();
        // Time since the request recorded for this crequestid; only the already-rendered report
        // below uses it.
        long costTrequest = currentTimeMillis - AdCacheManager.getRequestTime(crequestid);
        if (adConfig != null)
        {
            // adConfig holds shared render state. The first source to receive marks it rendered
            // and shows its banner; a later one only reports stage 3 and returns, without showing
            // or telling the strategy. With a null adConfig the banner is always shown.
            if (adConfig.isRendered())
            {
                // 广告已经展示过，只上报，不再回调展示
                AdLogger.logDebug(this, "gdt banner ad receiver, banner ad HAD render ...");
                AdReporter.getInstance().reportStage(3, sdkId, thirdPosId, sessionId, String.valueOf(currentTimeMillis), String.valueOf(costTrequest), "", adData);
                return;
            }
            else
            {
                AdLogger.logDebug(this, "gdt banner ad receiver, banner ad NOT render ...");
                adConfig.setRendered(true);
            }
        }
        if (container != null && unifiedBannerView != null)
        {
            // Clears any earlier view so the container holds only this banner.
            container.removeAllViews();
            container.addView(unifiedBannerView);
        }
        if (loadStrategy != null && !adParams.parallel)
        {
            loadStrategy.onLoadSuccess();
        }
        if (bannerHolder != null && bannerHolder.getListener() != null)
        {
            bannerHolder.getListener().onAdShow();
        }
        long completeLoadTime = System.currentTimeMillis();
        long costTimeRequest = completeLoadTime - loadStartTime;
        // Cost from load start; for example, a start at 5,000 ms and a receive at 5,600 ms report
        // "600".
        AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(completeLoadTime), String.valueOf(costTimeRequest), "", adData, adConfig, 0, "", posId, adId,placementId);
        long completeRequestTime = System.currentTimeMillis();
        AdReporter.getInstance().reportStage(0, sdkId, thirdPosId, sessionId, String.valueOf(completeRequestTime), "", "", adData);
        reportError(1, "");
    }

    @Override
    public void onNoAD(AdError adError)
    {
        if (loadStrategy != null && !adParams.parallel)
        {
            loadStrategy.onLoadFailed();
        }
        else if (loadStrategy != null && ++AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount)
        {
            // a parallel batch goes on once every source of it has failed
            loadStrategy.onLoadFailed();
        }
        long currentTimeMillis = System.currentTimeMillis();
        long costTime = currentTimeMillis - loadStartTime;
        // Without an AdError, the report carries code -1 and an empty message.
        int code = -1;
        String message = "";
        if (adError != null)
        {
            code = adError.getErrorCode();
            message = adError.getErrorMsg();
        }
        AdLogger.logDebug(this, "gdt banner no ad, error code: " + code + "; error message: " + message);
        // Only code 5011 adds a reportError(2) call and reports status 2; every other code reports
        // status 1.
        if (code == 5011)
        {
            reportError(2, String.valueOf(code));
            AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(currentTimeMillis), String.valueOf(costTime), String.valueOf(code), adData, adConfig, 2, "", posId, adId,placementId);
        }
        else
        {
            AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(currentTimeMillis), String.valueOf(costTime), String.valueOf(code), adData, adConfig, 1, "", posId, adId,placementId);
        }
    }

    @Override
    public void onADExposure()
    {
        AdLogger.logDebug(this, "gdt banner ad exposure...");
        reportPaMonitorWithTimestamp(AdSourceType.GDT, sdkId);
        // Writes the static AdDispatcher.lastErrorCode, which is shared with any code that reads
        // it after this exposure.
        AdDispatcher.lastErrorCode=2;
        AdReporter.getInstance().reportEvent( 7,  1,0, sdkId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", posId, adId,placementId);
    }

    @Override
    public void onADClicked()
    {
        AdLogger.logDebug(this, "gdt banner ad click... gdt banner ad view: " + bannerHolder + "; listener: " + (bannerHolder == null ? null : bannerHolder.getListener()));
        reportCaMonitor(AdSourceType.GDT, sdkId);
        if (bannerHolder != null && bannerHolder.getListener() != null)
        {
            bannerHolder.getListener().onAdClick();
        }
        // Event 8 with a third argument of 0 marks the click; onADClosed sends event 8 with 2.
        AdReporter.getInstance().reportEvent(8,  1,0, sdkId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", posId, adId,placementId);
    }

    @Override
    public void onADLeftApplication()
    {

    }

    @Override
    public void onADClosed()
    {
        if (bannerHolder != null && bannerHolder.getListener() != null)
        {
            bannerHolder.getListener().onAdClose();
        }
        AdReporter.getInstance().reportEvent(8,  1,2, sdkId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", posId, adId,placementId);
    }
}
