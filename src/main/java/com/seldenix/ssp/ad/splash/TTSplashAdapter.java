/*
 * Loads one splash ad through TTAdNative and, depending on how it is called, does one of three
 * things with it. It places the ad's view in a container, keeps the ad in ttSplashAd for later, or
 * hands it to the shared static state in AdDispatcher that coordinates parallel loading.
 * Construction starts the load right away: with a container it goes through
 * loadSplashIntoContainer, and without one through preloadSplash. Most reports tag events with
 * this adapter's codeId, slotId, sourceCode and placeId, plus an extra source that is
 * adConfig.originId, or AdDispatcher.splashExtraP in parallel mode. In parallel mode the first ad
 * to load is shown, later ones are cached in AdDispatcher.ttSplashAd, and failures count toward
 * AdDispatcher.rewardLoadCount before the strategy is told.
 */
package com.seldenix.ssp.ad.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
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
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.WeakReference;

public class TTSplashAdapter extends BaseSplashAd {

    /**
     * These four belong to each adapter, so pending callbacks report with this adapter's own
     * values.
     */
    public String sourceCode;
    public String slotId;
    public String placeId;

    /**
     * Sent as the SDK code id in each AdSlot, and compared with AdDispatcher.csjSplashUnitId in
     * onAdShow to choose which source id counts the play.
     */
    public String codeId;

    /**
     * Replaced by a new native loader on every load call.
     */
    private TTAdNative ttAdNative = null;

    /**
     * Null until a load succeeds. Each callback checks it before forwarding to its listener,
     * except the displaying path's onAdTimeOver, which can only run after the wrapper was set in
     * the same onSplashAdLoad.
     */
    private SplashAdWrapper adWrapper = null;

    /**
     * Set only by a successful preloadSplash; showCachedSplash needs it to be non-null.
     */
    TTSplashAd ttSplashAd = null;

    AdRequestParams requestParams;
    public TTSplashAdapter(WeakReference<Activity> activity, String codeId, String slotId, String placeId, ViewGroup container, int timeout, AdRequestParams params, SAAllianceAdData adData,
                           AdRequestInfo adConfig, SplashAdListener listener, AdCallback loadStrategy) {
        super(activity, codeId, slotId, placeId, AdSourceType.CSJ, container, timeout, params, adData, adConfig, listener, loadStrategy);
        // Generated once, before either load starts, so every report from this adapter shares one
        // session id.
        sessionId = AdCacheManager.generateSessionId();
        this.codeId = codeId;
        this.slotId = slotId;
        this.placeId = placeId;
        this.sourceCode = "10002";
        requestParams = params;
        if (ttSplashAd == null) {
            // With a container the ad is loaded and displayed; without one it is only loaded and
            // kept in ttSplashAd.
            if (container != null) {
                loadSplashIntoContainer(params);
            }else {
                Log.e("ADallianceLog", "穿山甲广告 预加载广告");
                preloadSplash(requestParams); // 仅加载广告
            }
        } else {
            Log.e("ADallianceLog", "穿山甲广告 即时广告");
            showCachedSplash(requestParams); // 直接显示广告
        }
    }

    /**
     * Loads one splash ad and, on success, displays it. Sequential mode puts it in container
     * directly; parallel mode goes through the shared AdDispatcher state. Either way it attaches
     * interaction callbacks that report clicks, shows, skips and time-outs.
     */
    private void loadSplashIntoContainer(final AdRequestParams params) {
        AdLogger.logDebug(this, "load tt splash ad, params: " + params
                + "; third pos id: " + codeId + "; time out: " + timeout);
        // Without params nothing is requested or reported; the strategy is simply told of failure
        // at once.
        if (params == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            return;
        }
        // originId is the default extra source; parallel requests all use
        // AdDispatcher.splashExtraP instead, and every later report in this method repeats the
        // same choice.
        String splashExtra = adConfig.originId;
        if (params.parallel) {
            splashExtra = AdDispatcher.splashExtraP;
        }
        // Taken just before the start report; every later load report sends ts minus this value as
        // its duration. For example, a result at 1850 after a start at 1000 reports "850".
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(
                0, codeId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, splashExtra, slotId, sourceCode, placeId);

        boolean isAutoPlay = false;
        // Only policy 2 turns auto-play off; any other value, including 0, leaves it on.
        isAutoPlay = params.getAutoPlayPolicy() != 2;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdCount(1)
                .setImageAcceptedSize(params.getImageWidth(), params.getImageHeight())
                .setExpressViewAcceptedSize(params.getExpressWidth(), params.getExpressHeight())
                .setIsAutoPlay(isAutoPlay)
                .setSupportDeepLink(true)
                .build();
        // The activity must still be alive here, since the weak reference is dereferenced without
        // a check.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad load error, error code: "
                        + code + "; error message: " + message);
                // Sequential mode reports the failure at once; parallel mode defers it to the
                // shared counter below.
                if (loadStrategy != null && !params.parallel) {
                    loadStrategy.onLoadFailed();
                }

                if (adWrapper != null && adWrapper.getListener() != null) {
                    adWrapper.getListener().onAdError(code);
                }

                // Each parallel source that fails adds one, and only the failure that brings
                // rewardShowCount up to rewardLoadCount tells the strategy. With three sources,
                // for example, the third failure does. loadStrategy is used unchecked here, so
                // parallel requests need one.
                if (params.parallel) {
                    AdDispatcher.rewardShowCount++;
                    if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                        loadStrategy.onLoadFailed();
                    }
                }

                Log.e("ADallianceLog", "穿山甲广告 " + message + code);
                // These three codes go to reportError with type 2. Any other code becomes a load
                // report with status 1, type 2 and the code as its error field.
                if (code == -7 || code == 106 || code == 107) {
                    reportError(2, String.valueOf(code));
                } else {
                    long ts = System.currentTimeMillis();
                    long loadTimeDelta = ts - loadStartTime;
                    String extraSource = adConfig.originId;
                    if (params.parallel) {
                        extraSource = AdDispatcher.splashExtraP;
                    }
                    AdReporter.getInstance().reportLoad(1, codeId, thirdPosId, sessionId,
                            String.valueOf(ts), String.valueOf(loadTimeDelta), String.valueOf(code), adData, adConfig, 2, extraSource, slotId, sourceCode, placeId);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad load, tt splash ad: " + ad);
                adWrapper = new SplashAdWrapper();
                // The wrapper is created and handed to the base before the render guard, so it
                // exists even when this load is not displayed.
                onAdLoaded2(adWrapper);

                String extraSource = adConfig.originId;
                if (params.parallel) {
                    extraSource = AdDispatcher.splashExtraP;
                }

                long ts = System.currentTimeMillis();
                long loadTimeDelta = ts - loadStartTime;
                // Status 1 with type 0 and an empty error code marks a successful load.
                AdReporter.getInstance().reportLoad(
                        1, codeId, thirdPosId, sessionId, String.valueOf(ts), String.valueOf(loadTimeDelta), "", adData, adConfig, 0, extraSource, slotId, sourceCode, placeId);

                String requestId = adData.getCrequestid();
                // Drops the request's start time on every successful load, even when the render
                // guard below returns early.
                AdCacheManager.remove(requestId);

                // adConfig's rendered flag lets only one load display in sequential mode. A later
                // success returns here without showing the ad, signalling success or attaching
                // callbacks. In parallel mode the guard is skipped, but the flag is still set.
                if (adConfig != null) {
                    if (adConfig.isRendered() && !params.parallel) {
                        AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad render success, splash ad HAD render ...");
                        return;
                    }
                    else {
                        AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad render success, splash ad NOT render ...");
                        adConfig.setRendered(true);
                    }
                }

                View view = ad.getSplashView();
                if (view != null && container != null) {
                    // There are three cases. With a strategy and no parallel flag, the view simply
                    // replaces the container's children. Otherwise the first ad to arrive claims
                    // isRewardLoaded and is shown through showCachedAd, and any later one only
                    // replaces the ad cached in AdDispatcher.
                    if (loadStrategy != null && !params.parallel) {
                        container.removeAllViews();
                        container.addView(view);
                    } else if (!AdDispatcher.isRewardLoaded) {
                        AdDispatcher.isRewardLoaded = true;
                        // Must be set before showCachedAd, which reads the view from
                        // this shared field.
                        AdDispatcher.ttSplashAd = ad;
                        AdDispatcher.csjSplashUnitId = codeId;
                        showCachedAd(codeId, container, thirdPosId, sessionId, adData, activityRef.get());
                        Log.e("ADallianceLog", "并行策略：首先展示穿山甲广告");
                    } else {
                        AdDispatcher.ttSplashAd = ad;
                        AdDispatcher.csjSplashUnitId = codeId;
                        Log.e("ADallianceLog", "并行策略：穿山甲广告加入缓存");
                    }
                }

                // Only sequential loads signal success here; parallel results are handled through
                // AdDispatcher.
                if (loadStrategy != null && !params.parallel) {
                    loadStrategy.onLoadSuccess();
                }

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int interactionType) {
                        AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad click, view: " + view + "; i: " + interactionType
                                + "; ad view: " + adWrapper + "; listener: "
                                + (adWrapper != null ? adWrapper.getListener() : null));
                        reportCaMonitor(AdSourceType.CSJ, codeId);
                        if (adWrapper != null && adWrapper.getListener() != null) {
                            adWrapper.getListener().onAdClick();
                        }

                        String extraSource = adConfig.originId;
                        if (params.parallel) {
                            extraSource = AdDispatcher.splashExtraP;
                        }

                        // Event 8 with a third argument of 0 is the click report; onAdSkip sends
                        // the same event with 1.
                        AdReporter.getInstance().reportEvent(8,
                                1, 0, codeId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extraSource, slotId, sourceCode, placeId);
                    }

                    @Override
                    public void onAdShow(View view, int interactionType) {
                        // A show sets AdDispatcher.lastErrorCode to 1.
                        AdDispatcher.lastErrorCode = 1;
                        AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad show, container: " + container
                                + "; view: " + view + "; i: " + interactionType
                                + "; ad view: " + adWrapper + "; listener: "
                                + (adWrapper != null ? adWrapper.getListener() : null));

                        reportPaMonitorWithTimestamp(AdSourceType.CSJ, codeId);

                        if (adWrapper != null && adWrapper.getListener() != null) {
                            adWrapper.getListener().onAdShow();
                        }

                        reportError(1, "");

                        String extraSource = adConfig.originId;
                        if (params.parallel) {
                            extraSource = AdDispatcher.splashExtraP;
                        }

                        // This ad counts its play under splashExtraP whenever its codeId equals
                        // the unit id last stored in AdDispatcher, even for a sequential load;
                        // otherwise it counts under adConfig.originId.
                        String adSourceId;
                        if (codeId.equals(AdDispatcher.csjSplashUnitId)) {
                            adSourceId = AdDispatcher.splashExtraP;
                        } else {
                            adSourceId = adConfig.originId;
                        }

                        // In parallel mode showCachedAd already reports the show.
                        if (!params.parallel) {
                            AdReporter.getInstance().reportEvent(7,
                                    1, 0, codeId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extraSource, slotId, sourceCode, placeId);
                        }

                        AdDispatcher.recordPlayCount(adSourceId, "穿山甲", codeId);
                    }

                    @Override
                    public void onAdSkip() {
                        // Clearing the cached ad and the flag lets the next parallel round show an
                        // ad again; the flag is reset even when nothing was cached.
                        if (AdDispatcher.ttSplashAd != null) {
                            AdDispatcher.ttSplashAd = null;
                            AdDispatcher.isRewardLoaded = false;
                        }

                        AdDispatcher.isRewardLoaded = false;
                        AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad skip, ad view: " + adWrapper + "; listener: "
                                + (adWrapper != null ? adWrapper.getListener() : null));
                        if (adWrapper != null && adWrapper.getListener() != null) {
                            adWrapper.getListener().onAdSkip();
                        }

                        String extraSource = adConfig.originId;
                        if (params.parallel) {
                            extraSource = AdDispatcher.splashExtraP;
                        }

                        AdReporter.getInstance().reportEvent(8,
                                1, 1, codeId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extraSource, slotId, sourceCode, placeId);
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (AdDispatcher.ttSplashAd != null) {
                            AdDispatcher.ttSplashAd = null;
                            AdDispatcher.isRewardLoaded = false;
                        }

                        AdDispatcher.isRewardLoaded = false;
                        AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad time over, ad view: " + adWrapper + "; listener: "
                                + (adWrapper != null ? adWrapper.getListener() : null));
                        // adWrapper needs no null check here: it was assigned earlier in the same
                        // onSplashAdLoad and is never set back to null.
                        if (adWrapper.getListener() != null) {
                            adWrapper.getListener().onAdTimeOver();
                        }
                    }
                });
            }

            @Override
            public void onTimeout() {
                // Handled like a failure. Sequential strategies fail at once and parallel ones go
                // through the shared counter; then the base timeout hook runs and a load report
                // with type 3 is sent.
                AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad time out...");
                if (loadStrategy != null && !params.parallel) {
                    loadStrategy.onLoadFailed();
                }

                if (params.parallel) {
                    AdDispatcher.rewardShowCount++;
                    if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                        loadStrategy.onLoadFailed();
                    }
                }

                onAdTimeout();
                long ts = System.currentTimeMillis();
                long loadTimeDelta = ts - loadStartTime;
                String extraSource = adConfig.originId;
                if (params.parallel) {
                    extraSource = AdDispatcher.splashExtraP;
                }

                AdReporter.getInstance().reportLoad(1, codeId, thirdPosId, sessionId,
                        String.valueOf(ts), String.valueOf(loadTimeDelta), "", adData, adConfig, 3, extraSource, slotId, sourceCode, placeId);
            }
        }, timeout);
    }

    /**
     * Requests a splash ad with the same AdSlot settings but keeps it in ttSplashAd instead of
     * showing it. It sends no AdReporter events, and its interaction callbacks only log, notify
     * monitors and reset the shared flags.
     */
    private void preloadSplash(final AdRequestParams params) {
        AdLogger.logDebug(this, "load tt splash ad, params: " + params
                + "; third pos id: " + codeId + "; time out: " + timeout);
        if (params == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            return;
        }

        boolean isAutoPlay = false;
        isAutoPlay = params.getAutoPlayPolicy() != 2;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdCount(1)
                .setImageAcceptedSize(params.getImageWidth(), params.getImageHeight())
                .setExpressViewAcceptedSize(params.getExpressWidth(), params.getExpressHeight())
                .setIsAutoPlay(isAutoPlay)
                .setSupportDeepLink(true)
                .build();
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad load error, error code: "
                        + code + "; error message: " + message);
                if (loadStrategy != null && !params.parallel) {
                    loadStrategy.onLoadFailed();
                }

                if (adWrapper != null && adWrapper.getListener() != null) {
                    adWrapper.getListener().onAdError(code);
                }

                Log.e("ADallianceLog", "穿山甲广告 " + message + code);
                // Same code split as the displaying path; other codes are only logged.
                if (code == -7 || code == 106 || code == 107) {
                    reportError(2, String.valueOf(code));
                } else {
                    String extraSource = adConfig.originId;
                    if (params.parallel) {
                        extraSource = AdDispatcher.splashExtraP;
                    }
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad load, tt splash ad: " + ad);
                adWrapper = new SplashAdWrapper();
                onAdLoaded2(adWrapper);

                String extraSource = adConfig.originId;
                if (params.parallel) {
                    extraSource = AdDispatcher.splashExtraP;
                }
                // Same single-render guard; when it returns, ttSplashAd stays null and no
                // callbacks are attached.
                if (adConfig != null) {
                    if (adConfig.isRendered() && !params.parallel) {
                        AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad render success, splash ad HAD render ...");
                        return;
                    }
                    else {
                        AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad render success, splash ad NOT render ...");
                        adConfig.setRendered(true);
                    }
                }

                // Kept for showCachedSplash, which adds the ad's view to the container later.
                ttSplashAd = ad;
                ad.getSplashView();

                if (loadStrategy != null && !params.parallel) {
                    loadStrategy.onLoadSuccess();
                }

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int interactionType) {
                        AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad click, view: " + view + "; i: " + interactionType
                                + "; ad view: " + adWrapper + "; listener: "
                                + (adWrapper != null ? adWrapper.getListener() : null));
                        reportCaMonitor(AdSourceType.CSJ, codeId);
                        String extraSource = adConfig.originId;
                        if (params.parallel) {
                            extraSource = AdDispatcher.splashExtraP;
                        }
                    }

                    @Override
                    public void onAdShow(View view, int interactionType) {
                        AdDispatcher.lastErrorCode = 1;
                        AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad show, container: " + container
                                + "; view: " + view + "; i: " + interactionType
                                + "; ad view: " + adWrapper + "; listener: "
                                + (adWrapper != null ? adWrapper.getListener() : null));

                        reportPaMonitorWithTimestamp(AdSourceType.CSJ, codeId);
                        reportError(1, "");
                        AdDispatcher.lastErrorCode = 1;
                    }

                    @Override
                    public void onAdSkip() {
                        if (AdDispatcher.ttSplashAd != null) {
                            AdDispatcher.ttSplashAd = null;
                            AdDispatcher.isRewardLoaded = false;
                        }

                        AdDispatcher.isRewardLoaded = false;
                        AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad skip, ad view: " + adWrapper + "; listener: "
                                + (adWrapper != null ? adWrapper.getListener() : null));
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (AdDispatcher.ttSplashAd != null) {
                            AdDispatcher.ttSplashAd = null;
                            AdDispatcher.isRewardLoaded = false;
                        }

                        AdDispatcher.isRewardLoaded = false;
                        AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad time over, ad view: " + adWrapper + "; listener: "
                                + (adWrapper != null ? adWrapper.getListener() : null));
                    }
                });
            }

            @Override
            public void onTimeout() {
                AdLogger.logDebug(TTSplashAdapter.this, "tt splash ad time out...");
                if (loadStrategy != null && !params.parallel) {
                    loadStrategy.onLoadFailed();
                }

                onAdTimeout();
            }
        }, timeout);
    }

    /**
     * Shows the preloaded ad: it sends a show event (7) and replaces the container's children with
     * the ad's view. When either the view or the container is null, nothing is reported or shown.
     * ttSplashAd must be non-null.
     */
    private void showCachedSplash(final AdRequestParams params) {
        View view = ttSplashAd.getSplashView();
        if (view != null && container != null) {
            String extraSource = adConfig.originId;
            if (params.parallel) {
                extraSource = AdDispatcher.splashExtraP;
            }

            AdReporter.getInstance().reportEvent(7,
                    1, 0, codeId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, extraSource, slotId, sourceCode, placeId);

            container.removeAllViews();
            container.addView(view);
        }
    }
    /**
     * Shows the ad stored in AdDispatcher.ttSplashAd inside vContainer, so the caller must set
     * that field first. Parallel mode is read from the base adRequest, and the show report carries
     * AdDispatcher.bannerTracker in place of adConfig. onAdShow skips its own show report in
     * parallel mode, so this is the one sent in that case.
     */
    public void showCachedAd(final String unitId, ViewGroup vContainer, final String posId, final String sessionId, final SAAllianceAdData data, final Activity activity) {
        String extraSource = adConfig.originId;
        if (adRequest.parallel) {
            extraSource = AdDispatcher.splashExtraP;
        }
        AdReporter.getInstance().reportEvent(7,
                1, 0, unitId, posId, String.valueOf(System.currentTimeMillis()), sessionId, "", data, AdDispatcher.bannerTracker, extraSource, slotId, sourceCode, placeId);
        vContainer.removeAllViews();
        View expressView = AdDispatcher.ttSplashAd.getSplashView();
        vContainer.addView(expressView);
    }

}
