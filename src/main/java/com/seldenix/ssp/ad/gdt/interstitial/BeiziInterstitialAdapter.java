/*
 * Loads an interstitial through the Beizi InterstitialAd SDK for one placement and routes its
 * callbacks into the shared reporting and dispatch code. The constructor starts the load, and the
 * anonymous listener then handles the result in one of two ways. On the serial path it shows the
 * ad at once. Under the parallel strategy, or with no loadStrategy, it claims or fills the single
 * Beizi slot held in AdDispatcher's static fields. Every lifecycle callback reports to AdReporter
 * with an attribution extra and forwards to the listener reached through the BeiziAdCallback
 * created on load.
 */
package com.seldenix.ssp.ad.gdt.interstitial;

import android.app.Activity;
import android.util.Log;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.interstitial.FullScreenAdImpl;
import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.InterstitialAdListener;

import java.lang.ref.WeakReference;

public class BeiziInterstitialAdapter extends FullScreenAdImpl {
    /**
     * Static, so every adapter instance shares it, and each constructor overwrites it with the
     * same platform id that every report passes along.
     */
    public static String adPlatformId;
    private InterstitialAd interstitialAd;
    /**
     * Assigned only in onAdLoaded; the show, close and click handlers read the caller's listener
     * back through it.
     */
    private BeiziAdCallback callback = null;
    AdRequestParams requestParams;
    private final String unitId;

    public BeiziInterstitialAdapter(WeakReference<Activity> activityWeakReference, String placementId, AdRequestParams adConfig, SAAllianceAdData allianceAdData, AdRequestInfo allianceAdRequerstInfo, InterstitialAdListener2 listenerAdapter, AdCallback adCallback) {
        super(activityWeakReference, placementId,"","", AdSourceType.BEIZI, adConfig, allianceAdData, allianceAdRequerstInfo, listenerAdapter, adCallback);
        requestParams=adConfig;
        adPlatformId="10009";
        // Each adapter gets its own session id, which ties together all the load and event reports
        // it sends.
        sessionId= AdCacheManager.generateSessionId();
        unitId=placementId;
        // Loading starts from the constructor, so requestParams and unitId must be assigned
        // before this line.
        loadInterstitial(activityRef.get());
    }
    public void loadInterstitial(Activity activity) {
        // The attribution extra is adConfig.originId, replaced by AdDispatcher.splashExtraF when
        // the request is parallel; each listener method recomputes it the same way.
        String extra=adConfig.originId;
        if (requestParams.parallel){
            extra=AdDispatcher.splashExtraF;
        }
        loadStartTime = System.currentTimeMillis();
        // A first argument of 0 marks the request start, timestamped with loadStartTime; the
        // matching result report sends 1 and the elapsed time.
        AdReporter.getInstance().reportLoad(0, unitId, thirdPosId, sessionId, String.valueOf(loadStartTime),"","",adData,adConfig,0,extra,posId,adPlatformId,placementId);
        interstitialAd = new InterstitialAd(activity, unitId, new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("ADallianceLog","倍孜广告加载成功");
                // A fresh holder is created for each successful load and handed to onAdLoaded2;
                // the later handlers reach the listener through callback.getListener().
                callback = new BeiziAdCallback();
                onAdLoaded2(callback);
                String extra=adConfig.originId;
                if (requestParams.parallel){
                    extra=AdDispatcher.splashExtraF;
                }
                if (loadStrategy == null || requestParams.parallel) { // 并行策略
                    // isRewardLoaded works as a one-winner flag. The load that finds it false sets
                    // it, stores its ad and unit id, and shows at once. A load that finds it true
                    // only overwrites the cached ad and unit id, without showing.
                    if (!AdDispatcher.isRewardLoaded) {
                        AdDispatcher.isRewardLoaded = true;
                        AdDispatcher.beiziInterstitialAd = interstitialAd;
                        AdDispatcher.beiziInterstitialUnitId= unitId;
                        showCachedAd(unitId, thirdPosId, sessionId, adData, activityRef.get());
                        Log.e("ADallianceLog", "并行策略：首先展示倍孜广告");
                    } else {
                        AdDispatcher.beiziInterstitialAd = interstitialAd;
                        AdDispatcher.beiziInterstitialUnitId= unitId;
                        Log.e("ADallianceLog", "并行策略：倍孜广告加入缓存");
                    }
                } else { // 串行加载
                    // Serial path: the ad is shown directly and event 7 is reported with 0 as its
                    // second argument, where onAdShown later sends 1.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.showAd(activity);
                        AdReporter.getInstance().reportEvent(7, 0, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extra, posId,adPlatformId,placementId);
                    }
                }
                long localTime = System.currentTimeMillis();
                // Example: a loadStartTime of 1000 and a localTime of 1800 give a duration of 800,
                // sent as the string "800".
                long duration = localTime - loadStartTime;
                AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId, String.valueOf(localTime), String.valueOf(duration), "",adData, adConfig,0,extra,posId,adPlatformId,placementId);
            }

            @Override
            public void onAdFailed(int code) {
                Log.i("ADallianceLog","倍孜广告加载失败" +code);
                if (loadStrategy != null && !requestParams.parallel)
                    loadStrategy.onLoadFailed();

                // In parallel mode only the failure that brings AdDispatcher.rewardShowCount up to
                // rewardLoadCount notifies the strategy. With rewardLoadCount at 3, the first two
                // failures only increment the counter, and the third, making it 3, calls
                // onLoadFailed. Serial failures skip this block and were already passed on above.
                if (requestParams.parallel) {
                    AdDispatcher.rewardShowCount++;
                    if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount && loadStrategy != null) {
                        loadStrategy.onLoadFailed();
                    }
                }
                String extra=adConfig.originId;
                if (requestParams.parallel){
                    extra=AdDispatcher.splashExtraF;
                }
                long localTime = System.currentTimeMillis();
                long duration = localTime - loadStartTime;
                // The failure result carries the SDK error code as a string, and 2 in the argument
                // where the success report sends 0.
                AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId, String.valueOf(localTime), String.valueOf(duration), String.valueOf(code),adData, adConfig,2,extra,posId,adPlatformId,placementId);

            }

            @Override
            public void onAdShown() {
                Log.i("ADallianceLog","倍孜广告展示");
                reportPaMonitorWithTimestamp(AdSourceType.BEIZI, unitId);
                if (callback.getListener() != null)
                    callback.getListener().onAdShow();

                String extra=adConfig.originId;
                if (requestParams.parallel){
                    extra=AdDispatcher.splashExtraF;
                }
                AdReporter.getInstance().reportEvent(7, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extra, posId,adPlatformId,placementId);

                String defaultExtra=adConfig.originId;
                // The parallel extra is used for attribution only when this placement is the one
                // stored in AdDispatcher.beiziInterstitialUnitId.
                AdDispatcher.recordPlayCount(unitId.equals(AdDispatcher.beiziInterstitialUnitId) ? AdDispatcher.splashExtraF : defaultExtra, "倍孜", unitId);
            }

            @Override
            public void onAdClosed() {
                Log.i("ADallianceLog","倍孜广告关闭");
                // Frees the shared slot as the other sources' closes do, so later loads are not skipped.
                if (AdDispatcher.beiziInterstitialAd != null) {
                    AdDispatcher.beiziInterstitialAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if (callback.getListener() != null)
                    callback.getListener().onAdDismiss();
                String extra=adConfig.originId;
                if (requestParams.parallel){
                    extra=AdDispatcher.splashExtraF;
                }
                AdReporter.getInstance().reportEvent(8, 1, 2, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extra, posId,adPlatformId,placementId);

            }

            @Override
            public void onAdClick() {
                Log.i("ADallianceLog","倍孜广告点击");
                reportCaMonitor(AdSourceType.BEIZI, unitId);
                if (callback.getListener() != null)
                    callback.getListener().onAdClick();
                String extra=adConfig.originId;
                if (requestParams.parallel){
                    extra=AdDispatcher.splashExtraF;
                }
                AdReporter.getInstance().reportEvent(8, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extra, posId,adPlatformId,placementId);

            }
        },5000); // 请求超时时长，单位毫秒
        // The SDK version setting is applied after construction and before loadAd starts the
        // request.
        interstitialAd.setAdVersion(1); // 广告拉取的版本
        interstitialAd.loadAd();
    }
    /**
     * 展示缓存的广告
     */
    public void showCachedAd(String placementId, String thirdPosId, String sessionId, SAAllianceAdData tempAdData, Activity activity) {
        // The non-parallel extra is empty here, whereas the listener methods use
        // adConfig.originId.
        String extra="";
        if(requestParams.parallel){
            extra= AdDispatcher.splashExtraF;
        }
        // Shows whichever Beizi ad AdDispatcher currently caches; onAdLoaded stores this adapter's
        // ad there just before calling, so it is non-null on that path.
        AdDispatcher.beiziInterstitialAd.showAd(activity);
        // Reports a request start and a result, both timed from loadStartTime.
        // The parameter placementId shadows the field, which is why the last argument uses
        // this.placementId.
        AdReporter.getInstance().reportLoad(0,placementId,thirdPosId,sessionId,String.valueOf(loadStartTime),"","",tempAdData,adConfig,0,extra,posId,adPlatformId,this.placementId);
        long localTime = System.currentTimeMillis();
        long duration = localTime - loadStartTime;
        AdReporter.getInstance().reportLoad(1,placementId,thirdPosId,sessionId,String.valueOf(localTime),String.valueOf(duration),"",tempAdData,adConfig,0,extra,posId,adPlatformId,this.placementId);
    }
}
