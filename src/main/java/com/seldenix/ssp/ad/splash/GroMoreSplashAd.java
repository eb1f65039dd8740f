/*
 * Wraps a GroMore splash ad. The constructor stores the position ids and starts a load only when a
 * container is given. loadSplashAd reports the load start, attaches a listener that passes show,
 * click, skip, dismiss and show-failure events to the delegate's listener and reports each one,
 * then loads an ad sized to the screen. On success the ad is either shown at once or, in parallel
 * mode, parked in AdDispatcher's static fields, where the first parked ad is shown through
 * showCachedAd. Those AdDispatcher fields (gmSplashAd, isRewardLoaded, rewardShowCount) are shared
 * by every instance.
 */
package com.seldenix.ssp.ad.splash;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.WeakReference;

/**
 * ByteDance GroMore 开屏广告实现类。
 */
public class GroMoreSplashAd extends BaseSplashAd {

    /**
     * Created in loadSplashAd and shown from the load-success callback.
     */
    private GMSplashAd    gmSplashAd = null; // Gromore 开屏广告实例
    /**
     * Assigned only in onSplashAdLoadSuccess, and always before showAd is called there, so
     * show-time callbacks find it set.
     */
    private SplashAdDelegate delegate = null; // 开屏广告委托
    TTSplashAd ttSplashAd = null;
    /**
     * Static, so every instance shares these four fields; callbacks and showCachedAd read the
     * copies this instance stored at construction.
     */
    public static String platformCode;
    public static String thirdPartyPosId;
    public static String requestSlot;
    public static String requestSource;
    private String ownPlatformCode;
    private String ownThirdPartyPosId;
    private String ownRequestSlot;
    private String ownRequestSource;

    /**
     * 构造函数，保存广告位信息；传入了展示容器时立即加载 GroMore 开屏广告。
     *
     * @param activityRef   Activity 弱引用
     * @param codeId        第三方广告位 ID
     * @param container     广告展示容器视图，为 null 时不加载
     * @param timeout       广告超时时间
     * @param adRequest     广告请求参数
     * @param advertInfo    广告数据实体
     * @param adListener    开屏广告监听器
     * @param adCallback    广告回调接口
     */
    public GroMoreSplashAd(WeakReference<Activity> activityRef, String codeId, String slotId, String appId, ViewGroup container, int timeout, AdRequestParams adRequest, SAAllianceAdData advertInfo, AdRequestInfo adConfig, SplashAdListener adListener, AdCallback adCallback) {
        super(activityRef, codeId, slotId, appId, AdSourceType.GROMORE, container, timeout, adRequest, advertInfo, adConfig, adListener, adCallback);
         // Each instance gets its own session id, which every load and event report for this ad
         // carries.
         sessionId = AdCacheManager.generateSessionId();
        // The static copies are overwritten by each new instance; the own* copies below keep this
        // instance's values.
        GroMoreSplashAd.thirdPartyPosId =codeId;
        requestSlot = slotId;
        requestSource = appId;
        platformCode = "10005";
        ownThirdPartyPosId = codeId;
        ownRequestSlot = slotId;
        ownRequestSource = appId;
        ownPlatformCode = platformCode;
        // With no container, only the ids are stored and no load starts.
        if (ttSplashAd == null){
            if (container != null){
                loadSplashAd(adRequest);
            }else{
                Log.e("ADallianceLog","gromore广告 预加载广告");
            }
        }else{
            Log.e("ADallianceLog","gromore广告 即时广告");
        }

    }

    /**
     * 加载 GroMore 开屏广告。
     *
     * @param adRequest 广告请求参数
     */
    private void loadSplashAd(AdRequestParams adRequest) {
        // Copies the per-instance values into finals so the anonymous callbacks report this
        // instance's ids even after another instance overwrites the static fields.
        final String thirdPartyPosId = ownThirdPartyPosId;
        final String requestSlot = ownRequestSlot;
        final String requestSource = ownRequestSource;
        final String platformCode = ownPlatformCode;
        AdLogger.logDebug(this, "load tt splash ad, params: " + adRequest + "; third pos id: " + thirdPartyPosId + "; time out: " + timeout);

        // A null request fails through the strategy before anything is reported or loaded.
        if (adRequest == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            return;
        }
        // Every report in this method uses originId as the source name, or
        // AdDispatcher.splashExtraS when the request is parallel.
        String srcName = adConfig.originId;
        if (adRequest.parallel) srcName = AdDispatcher.splashExtraS;
        // Base time for the elapsed values computed in the load callbacks and in showCachedAd.
        loadStartTime = System.currentTimeMillis();
        // Opens a load report with first argument 0; each load callback closes it with a matching
        // call whose first argument is 1.
        AdReporter.getInstance().reportLoad(0, thirdPartyPosId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, srcName, requestSlot, platformCode,requestSource);

        GMSplashAdListener splashAdListener = new GMSplashAdListener() {
            @Override
            public void onAdDismiss() {
                // Clearing the shared ad and isRewardLoaded lets the next parallel load success
                // show its ad instead of only caching it.
                if(AdDispatcher.gmSplashAd != null){
                    AdDispatcher.gmSplashAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                // 广告关闭
                Log.e("ADallianceLog","Gromore广告 onAdDismiss");
                if (delegate.getListener() != null) {
                    delegate.getListener().onAdTimeOver();
                }
                String srcName = adConfig.originId;
                // This handler reads requestParams, not adRequest, and tags parallel dismissals
                // with splashExtraS.
                if (adRequest.parallel) {
                    srcName = AdDispatcher.splashExtraS;
                }
                AdReporter.getInstance().reportEvent(8, 1, 2, thirdPartyPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, srcName, requestSlot, platformCode,requestSource);
            }

            @Override
            public void onAdShow() {
                // 广告展示
                Log.e("ADallianceLog","Gromore广告 onAdShow");
                // lastErrorCode is set to 1 both before and after the listener call and
                // reportError.
                AdDispatcher.lastErrorCode = 1;
                reportPaMonitorWithTimestamp(AdSourceType.GROMORE, thirdPartyPosId);
                if (delegate != null && delegate.getListener() != null) {
                    delegate.getListener().onAdShow();
                }
                reportError(1, "");
                AdDispatcher.lastErrorCode = 1;
                String srcName = adConfig.originId;
                if (adRequest.parallel) srcName = AdDispatcher.splashExtraS;
                // The play-count key depends on the unit: if this position id equals the unit last
                // cached by a parallel load, the key is splashExtraS; otherwise it is originId.
                AdDispatcher.recordPlayCount(thirdPartyPosId.equals(AdDispatcher.gromoreSplashUnitId) ? AdDispatcher.splashExtraS : adConfig.originId, "GroMore", thirdPartyPosId);
                AdReporter.getInstance().reportEvent(7, 1, 0, thirdPartyPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, srcName, requestSlot, platformCode,requestSource);
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                // 展示失败
                if(AdDispatcher.gmSplashAd != null){
                    // A failed show clears the shared cache just as dismiss and skip do.
                    AdDispatcher.gmSplashAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if (delegate.getListener() != null) {
                    // Unlike a load failure, which reports the fixed 1001, this passes the SDK's
                    // own error code to the listener.
                    delegate.getListener().onAdError(adError.code);
                }
                String srcName = adConfig.originId;
                if (adRequest.parallel) srcName = AdDispatcher.splashExtraS;
                AdReporter.getInstance().reportEvent(7, 3, 2, thirdPartyPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, srcName, requestSlot, platformCode,requestSource);
            }

            @Override
            public void onAdSkip() {
                // 广告跳过
                if(AdDispatcher.gmSplashAd != null){
                    // Clears the shared cache so a later parallel load can be shown.
                    AdDispatcher.gmSplashAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                Log.e("ADallianceLog","Gromore广告 onAdSkip");
                if (delegate != null && delegate.getListener() != null) {
                    delegate.getListener().onAdSkip();
                }
                String srcName = adConfig.originId;
                if (adRequest.parallel) srcName = AdDispatcher.splashExtraS;
                AdReporter.getInstance().reportEvent(8, 1, 1, thirdPartyPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, srcName, requestSlot, platformCode,requestSource);
            }
            @Override
            public void onAdClicked() {
                // 广告点击
                reportCaMonitor(AdSourceType.GROMORE, thirdPartyPosId);
                if (delegate != null && delegate.getListener() != null) {
                    delegate.getListener().onAdClick();
                }
                String srcName = adConfig.originId;
                if (adRequest.parallel) srcName = AdDispatcher.splashExtraS;
                AdReporter.getInstance().reportEvent(8, 1, 0, thirdPartyPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, srcName, requestSlot, platformCode,requestSource);
            }
        };

        // 初始化 Gromore 开屏广告
        gmSplashAd = new GMSplashAd(activityRef.get(), GroMoreSplashAd.thirdPartyPosId);
        gmSplashAd.setAdSplashListener(splashAdListener);
        // The requested image size is the full screen width and height of the activity.
        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activityRef.get()), UIUtils.getScreenHeight(activityRef.get()))
                .build();



        gmSplashAd.loadAd(adSlotSplash, null, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                // 开屏广告加载超时，仅上报
                Log.e("ADallianceLog","Gromore广告 加载timeout");
                String srcName = adConfig.originId;
                if (adRequest.parallel) srcName = AdDispatcher.splashExtraS;
                long now = System.currentTimeMillis();
                long elapse = now - loadStartTime;
                // A timeout is only reported, with elapse = now - loadStartTime; for example, a
                // start at 1000 and a timeout at 4000 give "3000". No listener or strategy
                // callback runs.
                AdReporter.getInstance().reportLoad(1, thirdPartyPosId, thirdPosId, sessionId, String.valueOf(now), String.valueOf(elapse), "", adData, adConfig, 3, srcName, requestSlot, platformCode,requestSource);
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.e("ADallianceLog","Gromore广告 加载fail");
                // Outside parallel mode one failure ends the load at once.
                if (loadStrategy != null && !adRequest.parallel) {
                    loadStrategy.onLoadFailed();
                }
                // 并行模式下，失败次数达到上限才回调失败
                if (adRequest.parallel) {
                    // In parallel mode failures are counted across instances; with rewardLoadCount
                    // 2, the first failure raises the count to 1 and stays silent, and the second
                    // raises it to 2 and calls onLoadFailed.
                    AdDispatcher.rewardShowCount++;
                    if (loadStrategy != null && AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                        loadStrategy.onLoadFailed();
                    }
                }
                if (delegate != null && delegate.getListener() != null) {
                    // The listener always gets 1001; the SDK's code goes only into the load report
                    // below.
                    delegate.getListener().onAdError(1001);
                }
                String srcName = adConfig.originId;
                if (adRequest.parallel) srcName = AdDispatcher.splashExtraS;
                long now = System.currentTimeMillis();
                long elapse = now - loadStartTime;
                AdReporter.getInstance().reportLoad(1, thirdPartyPosId, thirdPosId, sessionId, String.valueOf(now), String.valueOf(elapse),  String.valueOf(adError.code), adData, adConfig, 2, srcName, requestSlot, platformCode,requestSource);

            }

            @Override
            public void onSplashAdLoadSuccess() {
                // 广告加载成功
                Log.e("ADallianceLog","Gromore广告 加载success");
                if (gmSplashAd != null) {
                    // A new delegate is made on each success and handed to onAdLoaded2 before the
                    // ad is shown, so show-time callbacks can reach its listener.
                    delegate = new SplashAdDelegate();
                    onAdLoaded2(delegate);

                    gmSplashAd.getAdNetworkPlatformId();
                    String srcName = adConfig.originId;
                    if (adRequest.parallel) srcName = AdDispatcher.splashExtraS;

                    Log.e("ADallianceLog","ad load infos: " + gmSplashAd.getAdLoadInfoList());
                    long now = System.currentTimeMillis();
                    long elapse = now - loadStartTime;
                    AdReporter.getInstance().reportLoad(1, thirdPartyPosId, thirdPosId, sessionId, String.valueOf(now), String.valueOf(elapse), "", adData, adConfig, 0, srcName, requestSlot, platformCode,requestSource);
                    String crequestid = adData.getCrequestid();
                    // Removes the cache entry keyed by this ad's crequestid.
                    AdCacheManager.remove(crequestid);
                    // The same adConfig reports success once outside parallel mode; a repeat
                    // returns here, skipping the show, the event report and onSuccess. Parallel
                    // loads always report again.
                    if (adConfig != null) {
                        if (adConfig.isRendered() && !adRequest.parallel) {
                            return;
                        }
                        adConfig.setRendered(true);
                    }
                    // A non-parallel load with a strategy shows straight into the container;
                    // anything else, including a missing strategy, goes to the shared-cache
                    // branch.
                    if (loadStrategy != null && !adRequest.parallel) {
                        gmSplashAd.showAd(container);
                        AdReporter.getInstance().reportEvent(7, 0, 0, thirdPartyPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, srcName, requestSlot, platformCode,requestSource);
                    } else {
                        // Only the first parallel success while nothing is flagged gets shown;
                        // later successes replace the cached ad and unit id without showing.
                        if(!AdDispatcher.isRewardLoaded) {
                            AdDispatcher.isRewardLoaded = true;
                            // Set before showCachedAd, which shows whatever
                            // AdDispatcher.gmSplashAd holds, so here that is this instance's ad.
                            AdDispatcher.gmSplashAd = gmSplashAd;
                            AdDispatcher.gromoreSplashUnitId = thirdPartyPosId;
                            // 展示 GroMore 穿山甲广告
                            showCachedAd(thirdPartyPosId,container,thirdPosId,sessionId,adData,activityRef.get());
                            Log.e("ADallianceLog", "并行策略：首先展示GroMorem穿山甲广告");
                        }else {
                            AdDispatcher.gmSplashAd = gmSplashAd;
                            AdDispatcher.gromoreSplashUnitId = thirdPartyPosId;
                            Log.e("ADallianceLog", "并行策略：GroMorem穿山甲广告加入缓存");
                        }
                    }
                    // Sent on every path that reaches here, shown or only cached.
                    AdReporter.getInstance().reportEvent(7, 1, 0, thirdPartyPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, srcName, requestSlot, platformCode,requestSource);
                    if (loadStrategy != null && !adRequest.parallel) {
                        // Parallel loads never call onLoadSuccess here.
                        loadStrategy.onLoadSuccess();
                    }
                }
            }
        });
    }

    /**
     * Shows AdDispatcher.gmSplashAd, which must be non-null. The stored platform code is read from
     * ownPlatformCode.
     */
    public void showCachedAd(String unitId,ViewGroup container, String posId, String sessionId, SAAllianceAdData advertInfo, Activity activity) {
        // Uses the instance's stored ids rather than the static ones, which a later constructor
        // may have replaced.
        final String thirdPartyPosId = ownThirdPartyPosId;
        final String requestSlot = ownRequestSlot;
        final String requestSource = ownRequestSource;
        AdDispatcher.gmSplashAd.showAd(container);


        // Always originId here, even for parallel loads, unlike the reports in loadSplashAd.
        String srcName = adConfig.originId;
        // The event is keyed by the unitId argument, while the load reports below use this
        // instance's position id.
        AdReporter.getInstance().reportEvent(7, 0, 0, unitId, posId, String.valueOf(System.currentTimeMillis()), sessionId, "", advertInfo, adConfig, srcName, requestSlot, ownPlatformCode,requestSource);

        // These reports go against AdDispatcher.rewardTracker instead of this instance's adConfig.
        // A start/end load pair is reported after showing, timed from this instance's
        // loadStartTime.
        AdReporter.getInstance().reportLoad(0, thirdPartyPosId, posId, sessionId, String.valueOf(loadStartTime), "", "", advertInfo, AdDispatcher.rewardTracker, 0, srcName, requestSlot, ownPlatformCode,requestSource);
        long now = System.currentTimeMillis();
        // Elapsed time runs from this instance's load start to the moment of showing.
        long elapse = now - loadStartTime;
        AdReporter.getInstance().reportLoad(1, thirdPartyPosId, posId, sessionId, String.valueOf(now), String.valueOf(elapse), "", advertInfo, AdDispatcher.rewardTracker, 0, srcName, requestSlot, ownPlatformCode,requestSource);
    }
}
