/*
 * Requests one Beizi full-screen video when constructed and turns each SDK callback into logs,
 * AdReporter reports and calls on the listener held by a FullScreenAdHolder. A successful load
 * hands that holder to onAdLoaded2, then either shows the ad at once or, under the parallel
 * strategy, competes through static slots in AdDispatcher: the first ad to load is shown and later
 * ones are only cached. Failures reach the load strategy either directly or once enough parallel
 * sources have failed. The holder is created only in onAdLoaded, so the show, click and close
 * callbacks depend on a load having completed first.
 */
package com.seldenix.ssp.ad.interstitial;

import android.app.Activity;
import android.util.Log;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.beizi.fusion.FullScreenVideoAd;
import com.beizi.fusion.FullScreenVideoAdListener;

import java.lang.ref.WeakReference;

public class BeiziFullScreenAd extends FullScreenAdImpl {
    /**
     * Static, so all instances share one value; each constructor sets the same code before any
     * report reads it.
     */
    public static String adTypeCode;
    private final String unitId;
    private FullScreenVideoAd fullScreenAd;
    private FullScreenAdHolder holder = null;
    AdRequestParams requestParams;

    /**
     * Loading starts here, and sessionId is made before requestAd so every report for this load
     * carries one session. WeakReference.get returns null once the activity has been collected.
     */
    public BeiziFullScreenAd(WeakReference<Activity> activityWeakReference, String commonPosId, String placementId, AdRequestParams requestParams, SAAllianceAdData adData, AdRequestInfo adConfig, InterstitialAdListener2 listener, AdCallback callback) {
        super(activityWeakReference, commonPosId, placementId, "", AdSourceType.BEIZI, requestParams, adData, adConfig, listener, callback);
        this.requestParams = requestParams;
        this.unitId = commonPosId;
        adTypeCode = "10009";
        sessionId = AdCacheManager.generateSessionId();
        requestAd(activityRef.get());
    }

    /**
     * Reports the load start, then builds the SDK ad with a callback listener and calls loadAd;
     * results arrive only through those callbacks. adMethodType is the configured origin id,
     * replaced by the shared parallel marker for parallel requests, and each callback repeats that
     * choice.
     */
    public void requestAd(Activity activity) {
        String adMethodType = adConfig.originId;
        if (requestParams.parallel){
            adMethodType = AdDispatcher.interstitialExtraN;
        }
        // Kept in a field because the failure, success and cached-show reports all measure their
        // durations from it.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, sdkId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, adMethodType, posId, adTypeCode, placementId);
        fullScreenAd = new FullScreenVideoAd(activity, unitId, new FullScreenVideoAdListener() {
            @Override
            public void onAdShown() {
                AdLogger.logDebug(BeiziFullScreenAd.this, "倍孜广告展示");
                reportPaMonitorWithTimestamp(AdSourceType.BEIZI, sdkId);

                if (holder.getListener() != null) {
                    holder.getListener().onAdShow();
                }

                String adMethodType = adConfig.originId;
                if (requestParams.parallel){
                    adMethodType = AdDispatcher.interstitialExtraN;
                }
                AdReporter.getInstance().reportEvent(7, 1, 0, sdkId, thirdPosId,
                        String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adMethodType, posId, adTypeCode, placementId);

                String recordMethodType = adConfig.originId;
                // Unlike the other callbacks, this tests whether this instance's sdkId is the unit
                // id cached in AdDispatcher, not the parallel flag, so a play counts under the
                // parallel marker only when the cached Beizi ad came from this source.
                if (sdkId.equals(AdDispatcher.beiziFullScreenUnitId)){
                    recordMethodType = AdDispatcher.interstitialExtraN;
                }
                AdDispatcher.recordPlayCount(recordMethodType, "倍孜", sdkId);
            }

            @Override
            public void onAdFailed(int code) {
                AdLogger.logError(BeiziFullScreenAd.this, "倍孜广告加载失败" + code);

                // Without the parallel strategy, one failure ends the load at once.
                if (loadStrategy!=null && !requestParams.parallel){
                    loadStrategy.onLoadFailed();
                }

                if (requestParams.parallel){
                    // Parallel failures go into a counter that all sources share, and the strategy
                    // hears of a failure only when the count reaches rewardLoadCount. For example,
                    // with rewardLoadCount 3, the first two failures are only counted and the
                    // third calls onLoadFailed.
                    AdDispatcher.rewardShowCount++;
                    if (loadStrategy != null && AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount){
                        loadStrategy.onLoadFailed();
                    }
                }

                String adMethodType = adConfig.originId;
                if (requestParams.parallel){
                    adMethodType = AdDispatcher.interstitialExtraN;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // For example, a load that started at 1000 ms and fails at 3500 ms reports a
                // duration of 2500 together with the SDK error code.
                long duration = currentTimeMillis - loadStartTime;
                AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(currentTimeMillis), String.valueOf(duration), String.valueOf(code), adData, adConfig, 2, adMethodType, posId, adTypeCode, placementId);

            }

            @Override
            public void onAdLoaded() {
                AdLogger.logDebug(BeiziFullScreenAd.this, "倍孜广告加载成功");
                // Each load gets a fresh holder; FullScreenAdImpl.onAdLoaded2 keeps it as the
                // result that handOverTo later gives to another request's listener.
                holder = new FullScreenAdHolder();
                onAdLoaded2(holder);

                String adMethodType = adConfig.originId;
                if (requestParams.parallel){
                    adMethodType = AdDispatcher.interstitialExtraN;
                }
                long currentTimeMillis = System.currentTimeMillis();
                long duration = currentTimeMillis - loadStartTime;

                //并行策略：
                if (loadStrategy!=null && !requestParams.parallel){
                    //配置不用预加载
                    if (null != fullScreenAd && fullScreenAd.isLoaded()) {
                        // A non-parallel load driven by a strategy is shown immediately, and
                        // isLoaded keeps it from being shown before the SDK is ready.
                        fullScreenAd.showAd(activity);
                        AdReporter.getInstance().reportEvent(7, 0, 0, sdkId, thirdPosId,
                                String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adMethodType, posId, adTypeCode, placementId);
                    }
                } else{
                    //配置：预加载
                    if (!AdDispatcher.isRewardLoaded){
                        // The first source to load under the parallel strategy, or with no
                        // strategy, sets the shared flag and is shown. A source loading later only
                        // overwrites the cached ad and unit id, so the cache holds the most recent
                        // one.
                        AdDispatcher.isRewardLoaded = true;
                        AdDispatcher.beiziFullScreenVideoAd = fullScreenAd;
                        AdDispatcher.beiziFullScreenUnitId = sdkId;
                        showCachedAd(sdkId, thirdPosId, sessionId, adData, activityRef.get());
                        Log.e("ADallianceLog", "并行策略：首先展示倍孜广告");
                    } else{
                        AdDispatcher.beiziFullScreenVideoAd = fullScreenAd;
                        AdDispatcher.beiziFullScreenUnitId = sdkId;
                        Log.e("ADallianceLog", "并行策略：倍孜广告加入缓存");
                    }
                }

                // Sent after the show-or-cache decision, and its duration was computed when the
                // callback began.
                AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(currentTimeMillis), String.valueOf(duration), "", adData, adConfig, 0, adMethodType, posId, adTypeCode, placementId);

            }

            @Override
            public void onAdClick() {
                AdLogger.logDebug(BeiziFullScreenAd.this, "倍孜广告点击");

                reportCaMonitor(AdSourceType.BEIZI, sdkId);

                if (holder.getListener() != null) {
                    holder.getListener().onAdClick();
                }

                String adMethodType = adConfig.originId;
                if (requestParams.parallel){
                    adMethodType = AdDispatcher.interstitialExtraN;
                }
                AdReporter.getInstance().reportEvent(8, 1, 0, sdkId, thirdPosId,
                        String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adMethodType, posId, adTypeCode, placementId);
            }

            @Override
            public void onAdClosed() {
                AdLogger.logDebug(BeiziFullScreenAd.this, "倍孜广告关闭");
                // Frees the shared slot as the other sources' closes do, so later loads are not skipped.
                if (AdDispatcher.beiziFullScreenVideoAd != null) {
                    // Clearing both the slot and the flag lets the next parallel load be shown.
                    // Only nullness is checked, so this clears the slot whichever source's ad is
                    // cached.
                    AdDispatcher.beiziFullScreenVideoAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }

                if (holder.getListener() != null) {
                    holder.getListener().onAdDismiss();
                }

                String adMethodType = adConfig.originId;
                if (requestParams.parallel){
                    adMethodType = AdDispatcher.interstitialExtraN;
                }
                AdReporter.getInstance().reportEvent(8, 1, 2, sdkId, thirdPosId,
                        String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adMethodType, posId, adTypeCode, placementId);
            }
        }, 10000);
        // The callback listener was passed to the constructor before loadAd, so every SDK callback
        // for this load reaches it.
        fullScreenAd.setAdVersion(1);
        fullScreenAd.loadAd();
    }

    /**
     * Shows the ad cached in AdDispatcher, not this instance's field. The caller must fill the
     * cache first, as onAdLoaded does just before calling.
     */
    public void showCachedAd(String sdkId, String thirdPosId, String sessionId, SAAllianceAdData adData, Activity activity) {
        String adMethodType = adConfig.originId;
        if (requestParams.parallel){
            adMethodType = AdDispatcher.interstitialExtraN;
        }

        //并行策略：展示缓存的倍孜广告
        {
            AdDispatcher.beiziFullScreenVideoAd.showAd(activity);
            AdReporter.getInstance().reportEvent(7, 0, 0, sdkId, thirdPosId,
                    String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adMethodType, posId, adTypeCode, placementId);

            // Sends a second start and finish pair under this session, both measured from the
            // original loadStartTime. For example, a request at 1000 ms shown at 4000 ms reports a
            // duration of 3000.
            AdReporter.getInstance().reportLoad(0, sdkId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, adMethodType, posId, adTypeCode, placementId);
            long currentTimeMillis = System.currentTimeMillis();
            long duration = currentTimeMillis - loadStartTime;
            AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(currentTimeMillis), String.valueOf(duration), "", adData, adConfig, 0, adMethodType, posId, adTypeCode, placementId);
        }

    }
}
