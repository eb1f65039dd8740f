/*
 * Requests a KsAdSDK splash ad during construction and reports the load start, then the load end
 * with its duration, through AdReporter. On success it makes a SplashAdDelegate2, hands it to
 * onAdLoaded2, and builds the ad view with a listener that passes clicks, show, skip and end to
 * the delegate's listener and reports each one. A non-parallel request puts the view straight into
 * the container. In parallel mode the static AdDispatcher fields are shared between loaders, so
 * the first view to load is shown and later ones are cached. Parallel failures raise
 * AdDispatcher.rewardShowCount, and loadStrategy hears of them only once that count reaches
 * rewardLoadCount.
 */
package com.seldenix.ssp.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.lang.ref.WeakReference;

public class SplashAdLoader extends BaseSplashAd {
    ViewGroup adContainer;

    /**
     * Set only in onSplashScreenAdLoad, so it stays null until an ad loads; most callbacks check
     * it before calling the listener.
     */
    private SplashAdDelegate2 splashAd = null;

    /**
     * Like slotId, appId and placementId below, each loader's own value, read by its callbacks.
     */
    public String adSourceCode;

    /**
     * Must hold a decimal number, because loadSplashAd parses it into the Ks position id; it is
     * also compared with AdDispatcher.ksSplashUnitId when a show starts.
     */
    public String slotId;

    public String appId;
    public String placementId;
    /**
     * Its parallel flag picks both the reported source name and whether a loaded view is placed at
     * once or goes through the shared AdDispatcher state.
     */
    AdRequestParams requestParams;

    /**
     * Sends a load start report with status 0, then asks the Ks load manager for a splash ad; the
     * success and error callbacks each send a status 1 report timed from loadStartTime.
     */
    public void loadSplashAd(ViewGroup container) {
        String sourceName = adConfig.originId;
        // Parallel requests report under the shared AdDispatcher.splashExtraR instead of the
        // configured origin id; every report in this class makes the same choice.
        if (requestParams.parallel) {
            sourceName = AdDispatcher.splashExtraR;
        }
        // Kept in a field so the end reports in the callbacks and in showCachedAd can compute the
        // elapsed time.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, slotId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, sourceName, appId, adSourceCode, placementId);
        // Parsed before the manager check, so a slot id that is not a number throws
        // NumberFormatException even when the SDK is not ready.
        long ksPosId = Long.parseLong(slotId);
        // With no load manager no request is made, and this early return sends no load end report.
        if (KsAdSDK.getLoadManager() == null) {
            // A non-parallel load reports failure here; a parallel load counts toward the failure
            // threshold.
            if (loadStrategy != null && !requestParams.parallel) {
                loadStrategy.onLoadFailed();
            }
            if (requestParams.parallel) {
                AdDispatcher.rewardShowCount++;
                // Example: with rewardLoadCount 3, the first two parallel failures only raise the
                // counter to 1 and 2; the third brings it to 3 and calls onLoadFailed.
                if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                    loadStrategy.onLoadFailed();
                }
            }
            return;
        }
        KsScene scene = new KsScene.Builder(ksPosId)
                .needShowMiniWindow(false)
                .build();
        // 加载开屏
        if (KsAdSDK.getLoadManager() != null) {
            // The listener captures container, so the view built on success goes into the same
            // container that was passed to loadSplashAd.
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
                    // The delegate is created and passed to onAdLoaded2 before showSplashAd, so
                    // the interaction callbacks find splashAd already set.
                    splashAd = new SplashAdDelegate2();
                    onAdLoaded2(splashAd);
                    String sourceName = adConfig.originId;
                    if (requestParams.parallel) {
                        sourceName = AdDispatcher.splashExtraR;
                    }
                    AdDispatcher.lastErrorCode = 3;
                    // activityRef.get() returns null once the activity has been collected;
                    // showSplashAd then places nothing, but the load end below is still reported.
                    showSplashAd(ksSplashScreenAd, activityRef.get(), container);
                    long loadEndTime = System.currentTimeMillis();
                    long loadDuration = loadEndTime - loadStartTime;
                    // This success report differs from the one in onError only in its empty error
                    // code and the 0 in place of 2.
                    AdReporter.getInstance().reportLoad(1, slotId, thirdPosId, sessionId, String.valueOf(loadEndTime), String.valueOf(loadDuration), "", adData, adConfig, 0, sourceName, appId, adSourceCode, placementId);
                }

                @Override
                public void onError(int code, String msg) {
                    Log.e("ADallianceLog", "快手广告 " + msg + code);
                    if (loadStrategy != null) {
                        if (!requestParams.parallel) {
                            loadStrategy.onLoadFailed();
                        }
                    }
                    // splashAd is set only by a successful load, so an error that comes first
                    // reaches no listener here.
                    if (splashAd != null && splashAd.getListener() != null) {
                        splashAd.getListener().onAdError(code);
                    }
                    // 并行策略：失败次数达到阈值后回调失败
                    if (requestParams.parallel) {
                        AdDispatcher.rewardShowCount++;
                        if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                            loadStrategy.onLoadFailed();
                        }
                    }
                    String sourceName = adConfig.originId;
                    if (requestParams.parallel) {
                        sourceName = AdDispatcher.splashExtraR;
                    }
                    long loadEndTime = System.currentTimeMillis();
                    long loadDuration = loadEndTime - loadStartTime;
                    // The error code goes in the error field, and the elapsed time is measured
                    // from the same loadStartTime as a success.
                    AdReporter.getInstance().reportLoad(1, slotId, thirdPosId, sessionId, String.valueOf(loadEndTime), String.valueOf(loadDuration), String.valueOf(code), adData, adConfig, 2, sourceName, appId, adSourceCode, placementId);
                }

                @Override
                public void onRequestResult(int adNumber) {
                }
            });
        }
    }

    /**
     * Builds the view through the SDK with an interaction listener, then, unless the activity is
     * finishing, places it, caches it, or shows it as the first parallel result.
     */
    private void showSplashAd(KsSplashScreenAd screenAd, Activity activity, ViewGroup container) {
        // With the activity gone there is nothing to build the view on, as when it is finishing.
        if (activity == null) {
            return;
        }
        View splashView = screenAd.getView(
                activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {


                    }

                    @Override
                    public void onAdClicked() {
                        // The click is reported to the monitor, then to the listener, then as an
                        // event whose codes differ from the skip event only in the third, 0
                        // against 1.
                        reportCaMonitor(AdSourceType.KUAISHOU, sdkId);
                        if (splashAd != null && splashAd.getListener() != null) {
                            splashAd.getListener().onAdClick();
                        }

                        String sourceName = adConfig.originId;
                        if (requestParams.parallel) {
                            sourceName = AdDispatcher.splashExtraR;
                        }
                        AdReporter.getInstance().reportEvent(8, 1, 0, slotId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "",
                                adData, adConfig, sourceName, appId, adSourceCode, placementId);
                    }

                    @Override
                    public void onAdShowError(int code, String extra) {
                        // A show error reaches the listener as onAdTimeOver, the same call made
                        // when the show ends, so the caller treats the splash as finished.
                        if (splashAd.getListener() != null) {
                            splashAd.getListener().onAdTimeOver();
                        }
                        String sourceName = adConfig.originId;
                        if (requestParams.parallel) {
                            sourceName = AdDispatcher.splashExtraR;
                        }
                        AdReporter.getInstance().reportEvent(7, 3, 2, slotId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "",
                                adData, adConfig, sourceName, appId, adSourceCode, placementId);
                    }

                    @Override
                    public void onAdShowStart() {
                        // lastErrorCode is 1 only for the monitor, listener and reportError calls
                        // below, and is set back to 3, the value also set when the ad loaded.
                        AdDispatcher.lastErrorCode = 1;
                        reportPaMonitorWithTimestamp(AdSourceType.KUAISHOU, sdkId);
                        if (splashAd != null && splashAd.getListener() != null) {
                            splashAd.getListener().onAdShow();
                        }
                        reportError(1, "");
                        AdDispatcher.lastErrorCode = 3;
                        String sourceName = adConfig.originId;
                        if (requestParams.parallel) {
                            sourceName = AdDispatcher.splashExtraR;
                        }
                        // Unlike sourceName, this depends on whether this slot matches the cached
                        // unit id rather than on the parallel flag, and only recordPlayCount
                        // receives it.
                        String shownSourceName = adConfig.originId;
                        // ksSplashUnitId holds the sdkId of the view this class cached, so a
                        // match marks the ad as the parallel winner.
                        if (slotId.equals(AdDispatcher.ksSplashUnitId)) {
                            shownSourceName = AdDispatcher.splashExtraR;
                        }
                        AdDispatcher.recordPlayCount(shownSourceName, "快手", slotId);
                        AdReporter.getInstance().reportEvent(7, 1, 0, slotId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "",
                                adData, adConfig, sourceName, appId, adSourceCode, placementId);
                    }

                    @Override
                    public void onAdShowEnd() {
                        // Ending the show releases the shared cached view and clears
                        // isRewardLoaded, so the next parallel round starts with no winner; the
                        // flag is cleared even when no view was cached.
                        if (AdDispatcher.adView != null) {
                            AdDispatcher.adView = null;
                            AdDispatcher.isRewardLoaded = false;
                        }
                        AdDispatcher.isRewardLoaded = false;
                        if (splashAd.getListener() != null) {
                            splashAd.getListener().onAdTimeOver();
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        // Skipping releases the shared state the same way as onAdShowEnd, then
                        // tells the listener and reports the skip.
                        if (AdDispatcher.adView != null) {
                            AdDispatcher.adView = null;
                            AdDispatcher.isRewardLoaded = false;
                        }
                        AdDispatcher.isRewardLoaded = false;
                        if (splashAd != null && splashAd.getListener() != null) {
                            splashAd.getListener().onAdSkip();
                        }

                        String sourceName = adConfig.originId;
                        if (requestParams.parallel) {
                            sourceName = AdDispatcher.splashExtraR;
                        }
                        AdReporter.getInstance().reportEvent(8, 1, 1, slotId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "",
                                adData, adConfig, sourceName, appId, adSourceCode, placementId);
                    }

                });
        // Once the activity is finishing the view built above is dropped and neither placed nor
        // cached.
        if (!activity.isFinishing()) {
            // A non-parallel request with a strategy replaces the container's content with this
            // view; -1 is MATCH_PARENT, so it fills the container.
            if (loadStrategy != null && !requestParams.parallel) {
                container.removeAllViews();
                splashView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                container.addView(splashView);
            } else if (AdDispatcher.isRewardLoaded) {
                AdDispatcher.adView = splashView;
                AdDispatcher.ksSplashUnitId = sdkId;
                Log.e("ADallianceLog", "并行策略：快手广告加入缓存");

            } else {
                // isRewardLoaded is set before showCachedAd, so results arriving later take the
                // caching branch; the view goes into adView because showCachedAd reads it from
                // there.
                AdDispatcher.isRewardLoaded = true;
                AdDispatcher.adView = splashView;
                AdDispatcher.ksSplashUnitId = sdkId;
                showCachedAd(sdkId, container, thirdPosId, sessionId, adData, activityRef.get());
                Log.e("ADallianceLog", "并行策略：首先展示快手广告");
            }
        }
    }

    // 将缓存的开屏视图放入容器，并补报展示与加载事件
    public void showCachedAd(String sdkId, ViewGroup container, String sourceType, String sessionId, SAAllianceAdData adData, Activity activity) {
        // The view comes from AdDispatcher.adView, not from an argument, so adView must be set
        // before this call; sourceType fills the place the other reports give to thirdPosId.
        container.removeAllViews();
        AdDispatcher.adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        container.addView(AdDispatcher.adView);
        String sourceName = adConfig.originId;
        if (requestParams.parallel) {
            sourceName = AdDispatcher.splashExtraR;
        }
        // A start and end load pair is sent before the show, so the cached ad still has a load
        // record.
        AdReporter.getInstance().reportLoad(0, slotId, sourceType, sessionId, String.valueOf(loadStartTime),
                "", "",
                adData, AdDispatcher.expressTracker, 0,
                sourceName, appId, adSourceCode, placementId);
        // The load pair reports AdDispatcher.expressTracker where the other reports pass adConfig,
        // while the show event below still uses adConfig.
        long loadEndTime = System.currentTimeMillis();
        long loadDuration = loadEndTime - loadStartTime;
        AdReporter.getInstance().reportLoad(1, slotId, sourceType, sessionId, String.valueOf(loadEndTime),
                String.valueOf(loadDuration), "",
                adData, AdDispatcher.expressTracker, 0,
                sourceName, appId, adSourceCode, placementId);
        // The show is reported with the sdkId argument in the slot position rather than slotId,
        // and with 0 as its second code where onAdShowStart sends 1.
        AdReporter.getInstance().reportEvent(7, 0, 0, sdkId, sourceType, String.valueOf(System.currentTimeMillis()), sessionId, "",
                adData, adConfig, sourceName, appId, adSourceCode, placementId);
    }

    /**
     * Sets the fields that the callbacks read and then starts the load, so the request begins
     * during construction; loadSplashAd has to run last because it reads requestParams, slotId,
     * appId and placementId.
     */
    public SplashAdLoader(WeakReference<Activity> activityRef, String slotId, String appId, String placementId, ViewGroup adContainer, int timeOut, AdRequestParams requestParams, SAAllianceAdData adData, AdRequestInfo adConfig, SplashAdListener adListener, AdCallback callback) {
        super(activityRef, slotId, appId, placementId, AdSourceType.KUAISHOU, adContainer, timeOut, requestParams, adData, adConfig, adListener, callback);
        Handler handler = new Handler();
        this.requestParams = requestParams;
        this.adSourceCode = "10004";
        // A new session id for each loader, sent with every load and event report of this load.
        sessionId = AdCacheManager.generateSessionId();
        this.slotId = slotId;
        this.appId = appId;
        this.placementId = placementId;
        this.adContainer = adContainer;
        loadSplashAd(adContainer);
    }
}
