/*
 * Loads one reward video through the RewardedVideoAd class for a single position, reports each
 * stage through AdReporter, and forwards the ad's events to whatever AdInteractionListener the
 * caller attaches to the RewardVideoCallback built on load. The constructor starts the load at
 * once, so every field it sets must be in place before loadRewardVideo runs. A finished load takes
 * one of two paths. With a load strategy and no parallel flag, success and failure go to
 * loadStrategy and the ad is shown directly. Otherwise the ad is shown or parked in static
 * AdDispatcher fields (beiziRewardVideoAd, isRewardLoaded, rewardShowCount) that other loaders
 * read and write too.
 */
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
import com.beizi.fusion.RewardedVideoAd;
import com.beizi.fusion.RewardedVideoAdListener;

import java.lang.ref.WeakReference;

public class RewardVideoAdLoader extends RewardVideoAdImpl {
    /**
     * platformCode is static, so every instance shares it. beiziPosId belongs to each loader, and
     * every listener reports the position of the loader that built it.
     */
    public static String platformCode;
    /**
     * Stays null until a load succeeds. Every handler checks both it and its attached listener
     * before forwarding, so events that arrive earlier, or before the caller sets a listener, are
     * only logged and reported.
     */
    public RewardVideoCallback rewardCallback = null;
    /**
     * Built at the end of loadRewardVideo and read by the load handler to show the ad or store it
     * in AdDispatcher; it stays null when options were null.
     */
    public RewardedVideoAd rewardedVideoAd;
    private String beiziPosId;
    /**
     * Kept in a field so the handlers can still read options.parallel after the constructor
     * returns; loadRewardVideo also reads this field rather than its parameter.
     */
    AdRequestParams options;

    /**
     * adSourcePosId goes to the superclass as dspType, with empty thirdPosId and extraId. options,
     * platformCode, beiziPosId and sessionId are assigned before the load starts because
     * loadRewardVideo reports them immediately.
     */
    public RewardVideoAdLoader(WeakReference<Activity> activityRef, String adSourcePosId, AdRequestParams options, SAAllianceAdData responseInfo, AdRequestInfo requestInfo, AdLoadListener adListener, AdCallback callback) {
        super(activityRef, adSourcePosId, "", "", AdSourceType.BEIZI, options, responseInfo, requestInfo, adListener, callback);
        this.options = options;
        platformCode = "10009";
        beiziPosId = adSourcePosId;
        // One session id per loader, shared by every report this loader and its listener send.
        this.sessionId = AdCacheManager.generateSessionId();
        this.loadRewardVideo(this.options);
    }

    private void loadRewardVideo(AdRequestParams options) {
        String realtimeMediationParticipateType;
        // With no options, no ad object is created: the strategy, if there is one, is told the
        // load failed and the method only logs.
        if (this.options == null) {
            if (this.loadStrategy != null) {
                this.loadStrategy.onLoadFailed();
            }

            Log.e("ADallianceLog", "倍孜广告 参数都空的");
        } else {
            // The participate type is originId unless parallel mode is on, in which case the
            // shared AdDispatcher.parallelParticipateType is used; each handler below repeats this
            // rule.
            realtimeMediationParticipateType = this.adConfig.originId;
            if (this.options.parallel) {
                realtimeMediationParticipateType = AdDispatcher.parallelParticipateType;
            }

            // Base time for every elapsed value reported later by this loader.
            this.loadStartTime = System.currentTimeMillis();
            // Sent with a first argument of 0 and empty time and error fields, because no result
            // exists yet.
            AdReporter.getInstance().reportLoad(0, beiziPosId, this.thirdPosId, this.sessionId, String.valueOf(this.loadStartTime), "", "", this.adData, this.adConfig, 0, realtimeMediationParticipateType, this.posId, platformCode, this.placementId);
            RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
                @Override
                public void onRewarded() {
                    AdLogger.logInfo(RewardVideoAdLoader.this, "enter onRewarded");
                    // Clearing the shared slot and isRewardLoaded lets the next parallel loader
                    // that finishes loading show its ad rather than only cache it.
                    if (AdDispatcher.beiziRewardVideoAd != null) {
                        AdDispatcher.beiziRewardVideoAd = null;
                        AdDispatcher.isRewardLoaded = false;
                    }

                    if (RewardVideoAdLoader.this.rewardCallback != null && RewardVideoAdLoader.this.rewardCallback.getCallback() != null) {
                        // The reward reaches the caller as onVideoComplete.
                        RewardVideoAdLoader.this.rewardCallback.getCallback().onVideoComplete();
                    }

                }

                @Override
                public void onRewardedVideoAdClosed() {
                    AdLogger.logInfo(RewardVideoAdLoader.this, " enter onRewardedVideoAdClosed");
                    // Close clears the same slot. Whichever of reward or close comes first clears
                    // it, and the null check turns the second into a no-op.
                    if (AdDispatcher.beiziRewardVideoAd != null) {
                        AdDispatcher.beiziRewardVideoAd = null;
                        AdDispatcher.isRewardLoaded = false;
                    }

                    if (RewardVideoAdLoader.this.rewardCallback != null && RewardVideoAdLoader.this.rewardCallback.getCallback() != null) {
                        RewardVideoAdLoader.this.rewardCallback.getCallback().onAdClose();
                    }

                    String participateType = RewardVideoAdLoader.this.adConfig.originId;
                    if (RewardVideoAdLoader.this.options.parallel) {
                        participateType = AdDispatcher.parallelParticipateType;
                    }

                    AdReporter.getInstance().reportEvent(8, 1, 2, RewardVideoAdLoader.this.beiziPosId, RewardVideoAdLoader.this.thirdPosId, String.valueOf(System.currentTimeMillis()), RewardVideoAdLoader.this.sessionId, "", RewardVideoAdLoader.this.adData, RewardVideoAdLoader.this.adConfig, participateType, RewardVideoAdLoader.this.posId, RewardVideoAdLoader.platformCode, RewardVideoAdLoader.this.placementId);
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    AdLogger.logInfo(RewardVideoAdLoader.this, " enter onRewardedVideoAdFailedToLoad errorCode = " + errorCode);
                    // Without parallel mode, one failure fails the strategy.
                    if (RewardVideoAdLoader.this.loadStrategy != null && !RewardVideoAdLoader.this.options.parallel) {
                        RewardVideoAdLoader.this.loadStrategy.onLoadFailed();
                    }

                    // In parallel mode failures are counted in the shared rewardShowCount, and the
                    // strategy fails only once the count reaches rewardLoadCount. For example,
                    // with rewardLoadCount 3, the third failing loader triggers onLoadFailed.
                    if (RewardVideoAdLoader.this.options.parallel) {
                        ++AdDispatcher.rewardShowCount;
                        if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                            RewardVideoAdLoader.this.loadStrategy.onLoadFailed();
                        }
                    }

                    // The error report carries the failure time, the time since loadStartTime, and
                    // the SDK error code as a string.
                    long now = System.currentTimeMillis();
                    long elapsed = now - RewardVideoAdLoader.this.loadStartTime;
                    String participateType = RewardVideoAdLoader.this.adConfig.originId;
                    if (RewardVideoAdLoader.this.options.parallel) {
                        participateType = AdDispatcher.parallelParticipateType;
                    }

                    AdReporter.getInstance().reportLoad(1, RewardVideoAdLoader.this.beiziPosId, RewardVideoAdLoader.this.thirdPosId, RewardVideoAdLoader.this.sessionId, String.valueOf(now), String.valueOf(elapsed), String.valueOf(errorCode), RewardVideoAdLoader.this.adData, RewardVideoAdLoader.this.adConfig, 2, participateType, RewardVideoAdLoader.this.posId, RewardVideoAdLoader.platformCode, RewardVideoAdLoader.this.placementId);
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    AdLogger.logInfo(RewardVideoAdLoader.this, " enter onRewardedVideoAdLoaded");
                    // Creates the callback holder, stores it in rewardCallback, and passes it to
                    // onAdLoaded2 in one step. RewardVideoAdImpl keeps it for a later handOverTo,
                    // and the handlers below can then forward events to it.
                    RewardVideoAdLoader.this.onAdLoaded2(RewardVideoAdLoader.this.rewardCallback = new RewardVideoCallback());
                    String participateType = RewardVideoAdLoader.this.adConfig.originId;
                    if (RewardVideoAdLoader.this.options.parallel) {
                        participateType = AdDispatcher.parallelParticipateType;
                    }

                    long loadTime = System.currentTimeMillis();
                    long elapsed = loadTime - RewardVideoAdLoader.this.loadStartTime;
                    // Only the non-parallel path with a strategy reports the finished load here;
                    // on the parallel path that shows first, showCachedAd sends those reports
                    // instead.
                    if (RewardVideoAdLoader.this.loadStrategy != null && !RewardVideoAdLoader.this.options.parallel) {
                        AdReporter.getInstance().reportLoad(1, RewardVideoAdLoader.this.beiziPosId, RewardVideoAdLoader.this.thirdPosId, RewardVideoAdLoader.this.sessionId, String.valueOf(loadTime), String.valueOf(elapsed), "", RewardVideoAdLoader.this.adData, RewardVideoAdLoader.this.adConfig, 0, participateType, RewardVideoAdLoader.this.posId, RewardVideoAdLoader.platformCode, RewardVideoAdLoader.this.placementId);
                    }

                    String adId = RewardVideoAdLoader.this.adData.getCrequestid();
                    // Drops this request's entry from AdCacheManager, keyed by its crequestid.
                    AdCacheManager.remove(adId);
                    if (RewardVideoAdLoader.this.adConfig != null) {
                        // Without parallel mode, a second load for an adConfig already marked
                        // rendered stops here, so strategy success and the show happen once per
                        // config. In parallel mode the flag is set but never stops the flow.
                        if (RewardVideoAdLoader.this.adConfig.isRendered() && !RewardVideoAdLoader.this.options.parallel) {
                            return;
                        }

                        RewardVideoAdLoader.this.adConfig.setRendered(true);
                    }

                    if (RewardVideoAdLoader.this.loadStrategy != null && !RewardVideoAdLoader.this.options.parallel) {
                        RewardVideoAdLoader.this.loadStrategy.onLoadSuccess();
                    }

                    // In parallel mode the first loaded ad is shown, later ones are kept as the cached ad
                    if (RewardVideoAdLoader.this.loadStrategy == null || RewardVideoAdLoader.this.options.parallel) {
                        // The first parallel loader to finish claims isRewardLoaded, publishes its
                        // ad and position in AdDispatcher, then shows it through showCachedAd,
                        // which reads that shared slot.
                        if (!AdDispatcher.isRewardLoaded) {
                            AdDispatcher.isRewardLoaded = true;
                            AdDispatcher.beiziRewardVideoAd = RewardVideoAdLoader.this.rewardedVideoAd;
                            AdDispatcher.beiziRewardUnitId = RewardVideoAdLoader.this.beiziPosId;
                            RewardVideoAdLoader.this.showCachedAd(RewardVideoAdLoader.this.beiziPosId, RewardVideoAdLoader.this.thirdPosId, RewardVideoAdLoader.this.sessionId, RewardVideoAdLoader.this.adData, RewardVideoAdLoader.this.activityRef.get());
                            Log.e("ADallianceLog", "并行策略：首先展示倍孜广告");
                        } else {
                            // Later loaders only overwrite the shared slot, so it holds the most
                            // recently loaded ad, ready for the next show.
                            AdDispatcher.beiziRewardVideoAd = RewardVideoAdLoader.this.rewardedVideoAd;
                            AdDispatcher.beiziRewardUnitId = RewardVideoAdLoader.this.beiziPosId;
                            Log.e("ADallianceLog", "并行策略：倍孜广告加入缓存");
                        }
                    } else {
                        // The direct path shows the ad only when the ad object reports it is
                        // loaded; otherwise nothing is shown or reported.
                        if (RewardVideoAdLoader.this.rewardedVideoAd != null && RewardVideoAdLoader.this.rewardedVideoAd.isLoaded()) {
                            RewardVideoAdLoader.this.rewardedVideoAd.showAd(RewardVideoAdLoader.this.activityRef.get());
                            AdReporter.getInstance().reportEvent(7, 0, 0, RewardVideoAdLoader.this.beiziPosId, RewardVideoAdLoader.this.thirdPosId, String.valueOf(System.currentTimeMillis()), RewardVideoAdLoader.this.sessionId, "", RewardVideoAdLoader.this.adData, RewardVideoAdLoader.this.adConfig, participateType, RewardVideoAdLoader.this.posId, RewardVideoAdLoader.platformCode, RewardVideoAdLoader.this.placementId);
                        }
                    }

                }

                @Override
                public void onRewardedVideoAdShown() {
                    AdLogger.logInfo(RewardVideoAdLoader.this, " enter onRewardedVideoAdShown");
                    if (RewardVideoAdLoader.this.rewardCallback != null && RewardVideoAdLoader.this.rewardCallback.getCallback() != null) {
                        RewardVideoAdLoader.this.rewardCallback.getCallback().onAdShow();
                    }

                    // This handler picks the play-count source by matching this position against
                    // AdDispatcher.beiziRewardUnitId, not by options.parallel. Any loader whose
                    // position equals the cached unit id is therefore counted under the parallel
                    // type.
                    String rLoadedADFrom = RewardVideoAdLoader.this.adConfig.originId;
                    if (RewardVideoAdLoader.this.beiziPosId.equals(AdDispatcher.beiziRewardUnitId)) {
                        rLoadedADFrom = AdDispatcher.parallelParticipateType;
                    }

                    AdDispatcher.recordPlayCount(rLoadedADFrom, "倍孜", RewardVideoAdLoader.this.beiziPosId);
                    RewardVideoAdLoader.this.reportError(1, "");
                    // Writes the shared AdDispatcher.lastErrorCode, which every loader sees.
                    AdDispatcher.lastErrorCode = 4;
                    String participateType = RewardVideoAdLoader.this.adConfig.originId;
                    if (RewardVideoAdLoader.this.options.parallel) {
                        participateType = AdDispatcher.parallelParticipateType;
                    }

                    // Unlike the load handler, this report uses loadStartTime as its timestamp,
                    // and its elapsed value runs up to the show rather than the load.
                    AdReporter.getInstance().reportLoad(1, RewardVideoAdLoader.this.beiziPosId, RewardVideoAdLoader.this.thirdPosId, RewardVideoAdLoader.this.sessionId, String.valueOf(RewardVideoAdLoader.this.loadStartTime), String.valueOf(System.currentTimeMillis() - RewardVideoAdLoader.this.loadStartTime), "", RewardVideoAdLoader.this.adData, RewardVideoAdLoader.this.adConfig, 0, participateType, RewardVideoAdLoader.this.posId, RewardVideoAdLoader.platformCode, RewardVideoAdLoader.this.placementId);
                    AdReporter.getInstance().reportEvent(7, 1, 0, RewardVideoAdLoader.this.beiziPosId, RewardVideoAdLoader.this.thirdPosId, String.valueOf(System.currentTimeMillis()), RewardVideoAdLoader.this.sessionId, "", RewardVideoAdLoader.this.adData, RewardVideoAdLoader.this.adConfig, participateType, RewardVideoAdLoader.this.posId, RewardVideoAdLoader.platformCode, RewardVideoAdLoader.this.placementId);
                }

                @Override
                public void onRewardedVideoClick() {
                    AdLogger.logInfo(RewardVideoAdLoader.this, " enter onRewardedVideoClick");
                    // The click is sent to reportCaMonitor before the caller's listener hears of
                    // it.
                    RewardVideoAdLoader.this.reportCaMonitor(AdSourceType.BEIZI, RewardVideoAdLoader.this.beiziPosId);
                    if (RewardVideoAdLoader.this.rewardCallback != null && RewardVideoAdLoader.this.rewardCallback.getCallback() != null) {
                        RewardVideoAdLoader.this.rewardCallback.getCallback().onAdClick();
                    }

                    String participateType = RewardVideoAdLoader.this.adConfig.originId;
                    if (RewardVideoAdLoader.this.options.parallel) {
                        participateType = AdDispatcher.parallelParticipateType;
                    }

                    AdReporter.getInstance().reportEvent(8, 1, 0, RewardVideoAdLoader.this.beiziPosId, RewardVideoAdLoader.this.thirdPosId, String.valueOf(System.currentTimeMillis()), RewardVideoAdLoader.this.sessionId, "", RewardVideoAdLoader.this.adData, RewardVideoAdLoader.this.adConfig, participateType, RewardVideoAdLoader.this.posId, RewardVideoAdLoader.platformCode, RewardVideoAdLoader.this.placementId);
                }
            };
            // The listener above receives every result of this ad. loadAd is called only after
            // rewardedVideoAd is assigned, so the handlers can read it.
            this.rewardedVideoAd = new RewardedVideoAd(this.activityRef.get(), beiziPosId, rewardedVideoAdListener, 10000L, 1);
            this.rewardedVideoAd.loadAd();
        }
    }

    /**
     * Shows whatever AdDispatcher.beiziRewardVideoAd holds, which may not be this loader's own
     * rewardedVideoAd. The posId parameter shadows the field; the reports send the parameter as
     * position and this.posId separately.
     */
    public void showCachedAd(String posId, String thirdPosId, String sessionId, SAAllianceAdData adData, Activity activity) {
        AdDispatcher.beiziRewardVideoAd.showAd(activity);
        String realtimeMediationParticipateType = this.adConfig.originId;
        if (this.options.parallel) {
            realtimeMediationParticipateType = AdDispatcher.parallelParticipateType;
        }

        // Reports in order: the show event, a load start stamped with the original loadStartTime,
        // then a load finish. For example, with loadStartTime 1000 and a current time of 3500, the
        // finish report carries an elapsed value of "2500".
        AdReporter.getInstance().reportEvent(7, 0, 0, posId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, this.adConfig, realtimeMediationParticipateType, this.posId, platformCode, this.placementId);
        AdReporter.getInstance().reportLoad(0, posId, thirdPosId, sessionId, String.valueOf(this.loadStartTime), "", "", adData, this.adConfig, 0, realtimeMediationParticipateType, this.posId, platformCode, this.placementId);
        long loadTime = System.currentTimeMillis();
        long elapsed = loadTime - this.loadStartTime;
        AdReporter.getInstance().reportLoad(1, posId, thirdPosId, sessionId, String.valueOf(loadTime), String.valueOf(elapsed), "", adData, this.adConfig, 0, realtimeMediationParticipateType, this.posId, platformCode, this.placementId);
    }
}
