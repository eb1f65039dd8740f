/*
 * Loads one splash ad through the fusion SDK's SplashAd and turns its lifecycle callbacks into
 * reports, calls on the stored SplashCallbackHolder listener, and changes to shared AdDispatcher
 * state. Loading starts from the constructor, which sets the ids and a session id and then calls
 * requestAd. With a load strategy in sequential mode, a loaded ad is shown in the caller's
 * container and the strategy hears of success or failure. In parallel mode, or with no strategy,
 * the first ad to load while isRewardLoaded is false is shown through showCachedAd, and later
 * loads are parked in AdDispatcher.beiziSplashAd. The AdDispatcher fields used here are static, so
 * every instance reads and writes the same values.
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
import com.seldenix.ssp.ad.utils.AdLogger;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;

import java.lang.ref.WeakReference;

/**
 * Each loader keeps its own ids for its reports.
 */
public class ExpressHelper extends BaseSplashAd {
    /**
     * Passed to the SDK as the ad slot and copied into every report; onAdShown also compares it
     * against AdDispatcher.beiziSplashUnitId.
     */
    public String slotId;
    public String sourceCode;
    public String mediaId;
    public String channelId;
    /**
     * Static, so it holds the last value that any instance's SDK sent to isSupportSplashClickEye,
     * and false before any such call.
     */
    public static boolean isClickEyeSupported;
    private SplashAd splashAd;
    ViewGroup adContainer;
    /**
     * Created only when a load succeeds, so a failure before any successful load is not forwarded
     * to a listener as onAdError.
     */
    private SplashCallbackHolder callbackHolder;
    /**
     * Passed to the SplashAd constructor; the inherited timeout field is a separate value that
     * this class does not read.
     */
    private int fetchTimeout = 5000;
    /**
     * Same object as the constructor's params; requestAd fails at once when it is null, and its
     * parallel flag selects sequential or parallel handling in every callback.
     */
    AdRequestParams config;
    public ExpressHelper(WeakReference<Activity> activityRef, String slotId, String mediaId, String channelId, ViewGroup container, int timeout, AdRequestParams params, SAAllianceAdData adData, AdRequestInfo adConfig, SplashAdListener listener, AdCallback callback) {
        super(activityRef, slotId, mediaId, channelId, AdSourceType.BEIZI, container, timeout, params, adData, adConfig, listener, callback);
        this.config = params;
        this.sourceCode = "10009";
        adContainer = container;
        // A fresh session id for each instance, passed in every report this instance makes so they
        // can be matched up.
        this.sessionId = AdCacheManager.generateSessionId();
        this.slotId = slotId;
        this.mediaId = mediaId;
        this.channelId = channelId;
        // Loading begins inside the constructor, so each field that requestAd and its callbacks
        // read must be assigned above this call.
        this.requestAd(container);
    }

    public void requestAd(final ViewGroup parent) {
        if (this.config == null) {
            if (this.loadStrategy != null) {
                this.loadStrategy.onLoadFailed();
            }

        } else {
            final String originName;
            final String joinName;
            originName = this.adConfig.originId;
            // In parallel mode reports carry the shared AdDispatcher.splashExtraU name instead of
            // the configured originId; each callback below recomputes the name the same way
            // because it runs later.
            joinName = this.config.parallel ? AdDispatcher.splashExtraU : originName;
            // The base for every elapsed time reported later; for example, a start at 1000 and a
            // successful load at 1450 report 450.
            this.loadStartTime = System.currentTimeMillis();
            AdReporter.getInstance().reportLoad(0, this.slotId, this.thirdPosId, this.sessionId, String.valueOf(this.loadStartTime), "", "", this.adData, this.adConfig, 0, joinName, this.mediaId, this.sourceCode, this.channelId);
            this.splashAd = (new SplashAd(
                activityRef.get(), null, this.slotId, new AdListener() {
                @Override
                public void onAdLoaded() {
                    String joinName = adConfig.originId;
                    if (config.parallel) {
                        joinName = AdDispatcher.splashExtraU;
                    }
                    AdLogger.logInfo(ExpressHelper.this, "onAdLoaded");
                    // loadAd is only called after splashAd has been assigned, so this check lets
                    // through loads from the current instance.
                    if (splashAd != null) {
                        // Each successful load makes a new holder, so a bid listener set on an
                        // earlier holder is no longer reached; the new holder is handed to
                        // onAdLoaded2.
                        callbackHolder = new SplashCallbackHolder();
                        onAdLoaded2(callbackHolder);
                        long now = System.currentTimeMillis();
                        long elapsed = now - ExpressHelper.this.loadStartTime;
                        AdReporter.getInstance().reportLoad(1, slotId, thirdPosId, sessionId, String.valueOf(now), String.valueOf(elapsed), "", adData, adConfig, 0, joinName, mediaId, sourceCode, channelId);
                        String crequestid = ExpressHelper.this.adData.getCrequestid();
                        // Drops the cache entry keyed by this ad data's crequestid once the load
                        // has succeeded.
                        AdCacheManager.remove(crequestid);
                        if (ExpressHelper.this.adConfig != null) {
                            // A repeat non-parallel load returns here after reporting, so the ad
                            // is shown and loadStrategy.onLoaded fires only for the first load.
                            if (ExpressHelper.this.adConfig.isRendered() && !ExpressHelper.this.config.parallel) {
                                return;
                            }

                            ExpressHelper.this.adConfig.setRendered(true);
                        }
                        // Only with a strategy and parallel off is the ad shown at once in the
                        // caller's parent; with parallel on or no strategy, the branches below
                        // choose by the shared isRewardLoaded flag.
                        if ((ExpressHelper.this.loadStrategy != null) && (!ExpressHelper.this.config.parallel)) {
                            if (splashAd != null) {
                                if (canShow()) {
                                    splashAd.show(parent);
                                    AdReporter.getInstance().reportEvent(7, 0, 0, slotId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, joinName, mediaId, sourceCode, channelId);
                                }else {
                                    splashAd.reportNotShow();
                                }
                            }
                        } else if(!AdDispatcher.isRewardLoaded) {
                            // First parallel ad to load is shown right away
                            AdDispatcher.isRewardLoaded = true;
                            // Keeping the ad and its slot in static fields lets onAdShown
                            // recognise a parallel show by slot id and lets onAdClosed release the
                            // held ad.
                            AdDispatcher.beiziSplashAd = splashAd;
                            AdDispatcher.beiziSplashUnitId = slotId;
                            // container is the inherited field set from the same constructor
                            // argument as adContainer, which showCachedAd shows into.
                            ExpressHelper.this.showCachedAd(slotId, container, thirdPosId, sessionId, adData, activityRef.get());
                            Log.e("ADallianceLog", "并行策略：首先展示倍孜广告");
                        }else {
                            // A later parallel load overwrites the held ad and slot, so only the
                            // most recent one stays in AdDispatcher.
                            AdDispatcher.beiziSplashAd = splashAd;
                            AdDispatcher.beiziSplashUnitId = slotId;
                            Log.e("ADallianceLog", "并行策略：倍孜广告加入缓存");
                        }

                        if (ExpressHelper.this.loadStrategy != null && !ExpressHelper.this.config.parallel) {
                            ExpressHelper.this.loadStrategy.onLoadSuccess();
                        }

                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AdLogger.logError(ExpressHelper.this, "onAdFailedToLoad:" + errorCode);
                    // In sequential mode a single failure ends the load at once; parallel failures
                    // go through the counter below instead.
                    if (loadStrategy != null && !config.parallel) {
                        loadStrategy.onLoadFailed();
                    }

                    if (callbackHolder != null && callbackHolder.getListener() != null) {
                        callbackHolder.getListener().onAdError(errorCode);
                    }


                    // Each parallel failure raises the shared counter; with rewardLoadCount 3, the
                    // failure that lifts it from 2 to 3 calls onLoadFailed, and every later
                    // failure calls it again because the test is >=.
                    if (config.parallel) {
                        ++AdDispatcher.rewardShowCount;
                        if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount && loadStrategy != null) {
                            loadStrategy.onLoadFailed();
                        }
                    }
                    String originName = adConfig.originId;
                    String joinName = config.parallel ? AdDispatcher.splashExtraU : originName;
                    long now = System.currentTimeMillis();
                    long elapsed = now - loadStartTime;
                    // Same load report as on success, but with the error code as text and 2 where
                    // success passes 0; the elapsed time is still measured from loadStartTime.
                    AdReporter.getInstance().reportLoad(1, slotId, thirdPosId, sessionId, String.valueOf(now), String.valueOf(elapsed), String.valueOf(errorCode), adData, adConfig, 2, joinName, mediaId, sourceCode, channelId);
                }

                @Override
                public void onAdShown() {
                    AdLogger.logInfo(ExpressHelper.this, "onAdShown");
                    AdDispatcher.lastErrorCode = 4;
                    reportPaMonitorWithTimestamp(AdSourceType.BEIZI, slotId);
                    if (callbackHolder != null && callbackHolder.getListener() != null) {
                        callbackHolder.getListener().onAdShow();
                    }
                    reportError(1, "");
                    AdDispatcher.lastErrorCode = 4;
                    String originName = adConfig.originId;
                    String joinName = config.parallel ? AdDispatcher.splashExtraU : originName;
                    AdReporter.getInstance().reportEvent(7, 1, 0, slotId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, joinName, mediaId, sourceCode, channelId);

                    // trueName becomes splashExtraU only when this slot is the one held for
                    // parallel display, which can differ from joinName, since joinName follows
                    // config.parallel alone.
                    String trueName = adConfig.originId;
                    if (slotId.equals(AdDispatcher.beiziSplashUnitId)){
                        trueName = AdDispatcher.splashExtraU;
                    }
                    AdDispatcher.recordPlayCount(trueName, "倍孜", slotId);
                }

                @Override
                public void onAdClicked() {
                    AdLogger.logInfo(ExpressHelper.this, "onAdClick");
                    reportCaMonitor(AdSourceType.BEIZI, slotId);
                    if (callbackHolder != null && callbackHolder.getListener() != null) {
                        callbackHolder.getListener().onAdClick();
                    }
                    String originName = adConfig.originId;
                    String joinName = config.parallel ? AdDispatcher.splashExtraU : originName;
                    AdReporter.getInstance().reportEvent(8, 1, 0, slotId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, joinName, mediaId, sourceCode, channelId);
                }

                @Override
                public void onAdTick(long millisUntilFinished) {
                }

                @Override
                public void onAdClosed() {
                    AdLogger.logInfo(ExpressHelper.this, "onAdClosed");
                    // Every close releases the held parallel ad and resets isRewardLoaded so the
                    // next round can show its first load. A close with isTestMode false only sets
                    // the flag; later closes raise onAdSkip.
                    if (AdDispatcher.beiziSplashAd != null) {
                        AdDispatcher.beiziSplashAd = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    if (AdDispatcher.isTestMode) {
                        if (callbackHolder != null && callbackHolder.getListener() != null) {
                            callbackHolder.getListener().onAdSkip();
                        }
                    }else {
                        AdDispatcher.isTestMode = true;
                    }
                    String originName = adConfig.originId;
                    String joinName = config.parallel ? AdDispatcher.splashExtraU : originName;
                    AdReporter.getInstance().reportEvent(8, 1, 2, slotId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, joinName, mediaId, sourceCode, channelId);
                }

            }, this.fetchTimeout));
            // Called after the SplashAd is stored in splashAd, so the listener's null checks on
            // splashAd see this instance.
            this.splashAd.loadAd(1000, 500);
            // This listener only stores the support flag and logs; it has no effect on what is
            // shown or reported.
            this.splashAd.setSplashClickEyeListener(new SplashAd.SplashClickEyeListener() {
                @Override
                public void isSupportSplashClickEye(boolean isSupport) {
                    AdLogger.logInfo(ExpressHelper.this, "isSupportSplashClickEye isSupport == " + isSupport);
                    isClickEyeSupported = isSupport;
                }

                @Override
                public void onSplashClickEyeAnimationFinish() {
                    AdLogger.logInfo(ExpressHelper.this, "onSplashClickEyeAnimationFinish");
                }
            });

        }

    }
    /**
     * Shows the held ad in adContainer, reports the show, records a play count, then sends a
     * load-start and load-finish pair built from AdDispatcher.adCache instead of adConfig.
     */
    public void showCachedAd(String unitId, ViewGroup parent, String thirdPosId, String sessionId, SAAllianceAdData data, Activity activity) {
        splashAd.show(adContainer);
        String originName = adConfig.originId;
        // The name follows the same parallel rule as joinName in the callbacks, so the reports
        // from both paths match.
        if (this.config.parallel) {
            originName = AdDispatcher.splashExtraU;
        }

        AdReporter.getInstance().reportEvent(7, 0, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", data, adConfig, originName, mediaId, sourceCode, channelId);
        AdDispatcher.recordPlayCount(originName, "倍孜", unitId);
        // Both load reports reuse this instance's loadStartTime, so the elapsed time runs from the
        // load start to the show, for example a start at 1000 and a show at 1800 report 800.
        AdReporter.getInstance().reportLoad(0, unitId, thirdPosId, sessionId, String.valueOf(this.loadStartTime), "", "", data, AdDispatcher.adCache, 0, originName, mediaId, sourceCode, channelId);
        long now = System.currentTimeMillis();
        long elapsed = now - this.loadStartTime;
        AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId, String.valueOf(now), String.valueOf(elapsed), "", data, AdDispatcher.adCache, 0, originName, mediaId, sourceCode, channelId);
    }

    private boolean canShow() {
        return true;
    }
}
