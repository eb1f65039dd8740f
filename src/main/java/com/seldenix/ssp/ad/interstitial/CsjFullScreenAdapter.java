/*
 * Loads a CSJ full-screen video ad through TTAdSdk as soon as the adapter is built, and turns the
 * SDK's load and interaction callbacks into AdReporter reports and into calls on the holder handed
 * to onAdLoaded2. In serial mode with a loadStrategy, a failure goes straight to that strategy and
 * a loaded ad is shown at once. In parallel mode failures are counted in
 * AdDispatcher.rewardShowCount until it reaches rewardLoadCount, and a loaded ad (also in serial
 * mode without a loadStrategy) is parked in the static AdDispatcher.ttFullScreenVideoAd slot,
 * where only the load that first claims isRewardLoaded is shown through showCachedAd. That slot,
 * the flag and csjFullScreenUnitId are shared with other adapters, and the close, skip and
 * complete callbacks clear the slot and flag again. Load and event reports carry this instance's
 * session id and its own code id, app key and slot key, so they stay apart after another adapter
 * overwrites the static copies.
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
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.ref.WeakReference;

public class CsjFullScreenAdapter extends FullScreenAdImpl {
    /**
     * Static, as in the Sigmob adapter: each constructor overwrites these. This adapter's loads,
     * shows and callbacks read the per-instance copies below.
     */
    public static String slotKey;
    public static String adCodeId;
    public static String platformCode;
    public static String appKey;
    private final String ownSlotKey;
    private final String ownAdCodeId;
    private final String ownAppKey;
    /**
     * The ad from the last successful load; the serial path shows it and then sets this back to
     * null, while the parked path copies it into AdDispatcher.ttFullScreenVideoAd.
     */
    TTFullScreenVideoAd fullScreenAd;
    private TTAdNative adNative = null;
    /**
     * Request info that resolveAdSource returns as the report target in serial mode.
     */
    AdRequestInfo adSource;
    /**
     * Request parameters; its parallel flag chooses the serial or parallel branch in the callbacks
     * below and the tag each report carries.
     */
    AdRequestParams strategy;

    public CsjFullScreenAdapter(WeakReference<Activity> activityReference, String adCodeId, String appKey, String slotKey, AdRequestParams adRequestParams, SAAllianceAdData adData, AdRequestInfo adRequestInfo, InterstitialAdListener2 interstitialAdListener, AdCallback adCallback) {
        super(activityReference, adCodeId, appKey, slotKey, AdSourceType.CSJ, adRequestParams, adData, adRequestInfo, interstitialAdListener, adCallback);
        this.adSource = adRequestInfo;
        this.strategy = adRequestParams;
        // Written to the shared static, so every CSJ adapter reports the same platform code; the
        // callbacks read it through the class.
        platformCode = "10002";
        CsjFullScreenAdapter.adCodeId = adCodeId;
        CsjFullScreenAdapter.appKey = appKey;
        CsjFullScreenAdapter.slotKey = slotKey;
        this.ownAdCodeId = adCodeId;
        this.ownAppKey = appKey;
        this.ownSlotKey = slotKey;
        // One session id per adapter; every load and event report of this instance passes it.
        this.sessionId = AdCacheManager.generateSessionId();
        // Loading starts inside the constructor, after the ids and session id above are set, since
        // loadAd reads them; it gets whatever activity the weak reference still holds.
        loadAd(this.activityRef.get());
    }

    /**
     * Report target: this adapter's request info in serial mode, the dispatcher's shared
     * bannerTracker in parallel mode.
     */
    AdRequestInfo resolveAdSource() {
        return !this.strategy.parallel ? this.adSource : AdDispatcher.bannerTracker;
    }

    public void loadAd(Activity activity) {
        // Tag rule repeated in the callbacks: adConfig.originId in serial mode, replaced by
        // INTERSTITIAL_EITAG in parallel mode.
        String tag = this.adConfig.originId;
        if (this.strategy.parallel) {
            tag = AdDispatcher.INTERSTITIAL_EITAG;
        }
        // Kept on the instance because the error, load and showCachedAd reports subtract it to get
        // the elapsed time.
        this.loadStartTime = System.currentTimeMillis();
        // Load-start report with the start time and empty elapsed and error fields; the load-end
        // reports below fill those in.
        AdReporter.getInstance().reportLoad(0, this.ownAdCodeId, this.thirdPosId, this.sessionId, String.valueOf(this.loadStartTime), "", "", this.adData, resolveAdSource(), 0, tag, this.ownAppKey, platformCode, this.ownSlotKey);
        // Slot for this instance's own code id with deep links allowed and fixed express-view
        // size, image size and orientation.
        AdSlot build = new AdSlot.Builder().setCodeId(this.ownAdCodeId).setSupportDeepLink(true).setExpressViewAcceptedSize(500.0f, 500.0f).setImageAcceptedSize(1080, 1920).setOrientation(1).build();
        // The ad native is created once per adapter; repeat loadAd calls reuse it, even when
        // passed a different activity.
        if (this.adNative == null) {
            this.adNative = TTAdSdk.getAdManager().createAdNative(activity);
        }
        this.adNative.loadFullScreenVideoAd(build, new TTAdNative.FullScreenVideoAdListener() {
            // Both cache callbacks are left empty; showing or parking the ad happens in
            // onFullScreenVideoAdLoad instead.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached() {
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached(TTFullScreenVideoAd cachedAd) {
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onError(int code, String message) {
                Log.e("ADallianceLog", "穿山甲广告失败 " + message + code);
                // Serial mode with a loadStrategy hears of the failure at once; serial mode
                // without one is not notified at all.
                if (CsjFullScreenAdapter.this.loadStrategy != null && !CsjFullScreenAdapter.this.strategy.parallel) {
                    CsjFullScreenAdapter.this.loadStrategy.onLoadFailed();
                }
                // Parallel mode: the shared failure count rises by one per failed load, and
                // loadStrategy is told only once the count reaches rewardLoadCount; with
                // rewardLoadCount 3, the first two failures are silent and the third calls
                // onLoadFailed.
                if (CsjFullScreenAdapter.this.strategy.parallel) {
                    AdDispatcher.rewardShowCount++;
                    if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                        CsjFullScreenAdapter.this.loadStrategy.onLoadFailed();
                    }
                }
                String errorTag = CsjFullScreenAdapter.this.adConfig.originId;
                if (CsjFullScreenAdapter.this.strategy.parallel) {
                    errorTag = AdDispatcher.INTERSTITIAL_EITAG;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Elapsed load time in milliseconds; a load started at 10000 that fails at 10750
                // is reported as "750" along with the SDK error code.
                long elapsed = currentTimeMillis - CsjFullScreenAdapter.this.loadStartTime;
                AdReporter.getInstance().reportLoad(1, CsjFullScreenAdapter.this.ownAdCodeId, CsjFullScreenAdapter.this.thirdPosId, CsjFullScreenAdapter.this.sessionId, String.valueOf(currentTimeMillis), String.valueOf(elapsed), String.valueOf(code), CsjFullScreenAdapter.this.adData, CsjFullScreenAdapter.this.resolveAdSource(), 2, errorTag, CsjFullScreenAdapter.this.ownAppKey, CsjFullScreenAdapter.platformCode, CsjFullScreenAdapter.this.ownSlotKey);
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Any exception from the steps below, including one rethrown by showCachedAd, is
                // caught and dropped at the end of this block, so no further report or callback
                // follows it.
                try {
                    Log.e("ADallianceLog", "穿山甲广告Load ");
                    // A fresh holder per loaded ad; the interaction callbacks below capture it and
                    // forward only when getListener or getState is non-null at the moment they
                    // fire.
                    final CsjCallbackHolder csjCallbackHolder = new CsjCallbackHolder();
                    CsjFullScreenAdapter.this.onAdLoaded2(csjCallbackHolder);
                    String loadTag = CsjFullScreenAdapter.this.adConfig.originId;
                    if (CsjFullScreenAdapter.this.strategy.parallel) {
                        loadTag = AdDispatcher.INTERSTITIAL_EITAG;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = currentTimeMillis - CsjFullScreenAdapter.this.loadStartTime;
                    // Load-end report with an empty error field, sent before the ad is shown or
                    // parked.
                    AdReporter.getInstance().reportLoad(1, CsjFullScreenAdapter.this.ownAdCodeId, CsjFullScreenAdapter.this.thirdPosId, CsjFullScreenAdapter.this.sessionId, String.valueOf(currentTimeMillis), String.valueOf(elapsed), "", CsjFullScreenAdapter.this.adData, CsjFullScreenAdapter.this.resolveAdSource(), 0, loadTag, CsjFullScreenAdapter.this.ownAppKey, CsjFullScreenAdapter.platformCode, CsjFullScreenAdapter.this.ownSlotKey);
                    // Stored before the listener is attached and before either show path reads
                    // this field.
                    CsjFullScreenAdapter.this.fullScreenAd = ad;
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                        public void onAdVideoBarClick() {
                            CsjFullScreenAdapter.this.reportCaMonitor(AdSourceType.CSJ, CsjFullScreenAdapter.this.ownAdCodeId);
                            if (csjCallbackHolder.getListener() != null) {
                                csjCallbackHolder.getListener().onAdClick();
                            }
                            String clickTag = CsjFullScreenAdapter.this.adConfig.originId;
                            if (CsjFullScreenAdapter.this.strategy.parallel) {
                                clickTag = AdDispatcher.INTERSTITIAL_EITAG;
                            }
                            AdReporter.getInstance().reportEvent(8, 1, 0, CsjFullScreenAdapter.this.ownAdCodeId, CsjFullScreenAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), CsjFullScreenAdapter.this.sessionId, "", CsjFullScreenAdapter.this.adData, CsjFullScreenAdapter.this.resolveAdSource(), clickTag, CsjFullScreenAdapter.this.ownAppKey, CsjFullScreenAdapter.platformCode, CsjFullScreenAdapter.this.ownSlotKey);
                        }

                        @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                        public void onAdClose() {
                            // Frees the shared slot and isRewardLoaded so a later parallel load
                            // can again be shown first; this clears whatever ad the slot holds,
                            // whichever adapter parked it.
                            if (AdDispatcher.ttFullScreenVideoAd != null) {
                                AdDispatcher.ttFullScreenVideoAd = null;
                                AdDispatcher.isRewardLoaded = false;
                            }
                            Log.e("ADallianceLog", "Inter_onAdClose");
                            if (csjCallbackHolder.getListener() != null) {
                                csjCallbackHolder.getListener().onAdDismiss();
                            }
                            String closeTag = CsjFullScreenAdapter.this.adConfig.originId;
                            if (CsjFullScreenAdapter.this.strategy.parallel) {
                                closeTag = AdDispatcher.INTERSTITIAL_EITAG;
                            }
                            AdReporter.getInstance().reportEvent(8, 1, 2, CsjFullScreenAdapter.this.ownAdCodeId, CsjFullScreenAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), CsjFullScreenAdapter.this.sessionId, "", CsjFullScreenAdapter.this.adData, CsjFullScreenAdapter.this.resolveAdSource(), closeTag, CsjFullScreenAdapter.this.ownAppKey, CsjFullScreenAdapter.platformCode, CsjFullScreenAdapter.this.ownSlotKey);
                        }

                        @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                        public void onAdShow() {
                            CsjFullScreenAdapter.this.reportPaMonitorWithTimestamp(AdSourceType.CSJ, CsjFullScreenAdapter.this.ownAdCodeId);
                            if (csjCallbackHolder.getListener() != null) {
                                csjCallbackHolder.getListener().onAdShow();
                            }
                            // CSJ writes 1 here and the Sigmob adapter writes 4, so the field
                            // tells which of the two adapters showed an ad last.
                            AdDispatcher.lastShownSource = 1;
                            String showTag = CsjFullScreenAdapter.this.adConfig.originId;
                            if (CsjFullScreenAdapter.this.strategy.parallel) {
                                showTag = AdDispatcher.INTERSTITIAL_EITAG;
                            }
                            // The play-count tag depends on whether this code id is the one parked
                            // by the parallel branch, not on strategy.parallel, so a serial show
                            // of that same code id is still recorded under INTERSTITIAL_EITAG.
                            String recordTag = CsjFullScreenAdapter.this.adConfig.originId;
                            if (CsjFullScreenAdapter.this.ownAdCodeId.equals(AdDispatcher.csjFullScreenUnitId)) {
                                recordTag = AdDispatcher.INTERSTITIAL_EITAG;
                            }
                            AdDispatcher.recordPlayCount(recordTag, "穿山甲", CsjFullScreenAdapter.this.ownAdCodeId);
                            AdReporter.getInstance().reportEvent(7, 1, 0, CsjFullScreenAdapter.this.ownAdCodeId, CsjFullScreenAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), CsjFullScreenAdapter.this.sessionId, "", CsjFullScreenAdapter.this.adData, CsjFullScreenAdapter.this.resolveAdSource(), showTag, CsjFullScreenAdapter.this.ownAppKey, CsjFullScreenAdapter.platformCode, CsjFullScreenAdapter.this.ownSlotKey);
                        }

                        @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                        public void onVideoComplete() {
                            // Completion clears the shared slot like close and skip, then goes to
                            // the holder's state rather than its listener, and sends no report.
                            if (AdDispatcher.ttFullScreenVideoAd != null) {
                                AdDispatcher.ttFullScreenVideoAd = null;
                                AdDispatcher.isRewardLoaded = false;
                            }
                            if (csjCallbackHolder.getState() != null) {
                                csjCallbackHolder.getState().onVideoComplete();
                            }
                        }

                        @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                        public void onSkippedVideo() {
                            if (AdDispatcher.ttFullScreenVideoAd != null) {
                                AdDispatcher.ttFullScreenVideoAd = null;
                                AdDispatcher.isRewardLoaded = false;
                            }
                            if (csjCallbackHolder.getListener() != null) {
                                csjCallbackHolder.getListener().onSkippedVideo();
                            }
                            String skipTag = CsjFullScreenAdapter.this.adConfig.originId;
                            if (CsjFullScreenAdapter.this.strategy.parallel) {
                                skipTag = AdDispatcher.INTERSTITIAL_EITAG;
                            }
                            AdReporter.getInstance().reportEvent(8, 1, 1, CsjFullScreenAdapter.this.ownAdCodeId, CsjFullScreenAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), CsjFullScreenAdapter.this.sessionId, "", CsjFullScreenAdapter.this.adData, CsjFullScreenAdapter.this.resolveAdSource(), skipTag, CsjFullScreenAdapter.this.ownAppKey, CsjFullScreenAdapter.platformCode, CsjFullScreenAdapter.this.ownSlotKey);
                            Log.e("ADallianceLog", "Inter_onSkippedVideo");
                        }
                    });
                    // Serial mode with a loadStrategy: show at once in the activity passed to
                    // loadAd, report the show action against adConfig rather than
                    // resolveAdSource(), then drop the reference.
                    if (CsjFullScreenAdapter.this.loadStrategy != null && !CsjFullScreenAdapter.this.strategy.parallel) {
                        if (CsjFullScreenAdapter.this.fullScreenAd != null) {
                            CsjFullScreenAdapter.this.fullScreenAd.showFullScreenVideoAd(activity);
                            AdReporter.getInstance().reportEvent(7, 0, 0, CsjFullScreenAdapter.this.ownAdCodeId, CsjFullScreenAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), CsjFullScreenAdapter.this.sessionId, "", CsjFullScreenAdapter.this.adData, CsjFullScreenAdapter.this.adConfig, loadTag, CsjFullScreenAdapter.this.ownAppKey, CsjFullScreenAdapter.platformCode, CsjFullScreenAdapter.this.ownSlotKey);
                            CsjFullScreenAdapter.this.fullScreenAd = null;
                            return;
                        }
                        return;
                    }
                    // Parallel strategy: the first loaded ad is shown, later ones are cached
                    if (!AdDispatcher.isRewardLoaded) {
                        // Reached in parallel mode and also in serial mode without a loadStrategy;
                        // the first load to find the flag false claims it and is shown through
                        // showCachedAd with the activity the weak reference still holds.
                        AdDispatcher.isRewardLoaded = true;
                        AdDispatcher.ttFullScreenVideoAd = CsjFullScreenAdapter.this.fullScreenAd;
                        AdDispatcher.csjFullScreenUnitId = CsjFullScreenAdapter.this.ownAdCodeId;
                        CsjFullScreenAdapter.this.showCachedAd(CsjFullScreenAdapter.this.ownAdCodeId, CsjFullScreenAdapter.this.thirdPosId, CsjFullScreenAdapter.this.sessionId, CsjFullScreenAdapter.this.adData, CsjFullScreenAdapter.this.activityRef.get());
                        Log.e("ADallianceLog", "并行策略：首先展示穿山甲广告");
                        return;
                    }
                    // A later load only replaces the parked ad and unit id without showing it, so
                    // the slot holds the most recent CSJ ad and isRewardLoaded stays true.
                    AdDispatcher.ttFullScreenVideoAd = CsjFullScreenAdapter.this.fullScreenAd;
                    AdDispatcher.csjFullScreenUnitId = CsjFullScreenAdapter.this.ownAdCodeId;
                    Log.e("ADallianceLog", "并行策略：穿山甲广告加入缓存");
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Shows the ad in AdDispatcher.ttFullScreenVideoAd, then sends the show action and the
     * load-start and load-end reports against adConfig. If the show call throws, the cached ad and
     * isRewardLoaded are cleared, no report is sent and the exception goes on to the caller, so
     * the dispatcher tries the next source.
     */
    public void showCachedAd(String codeId, String posId, String session, SAAllianceAdData adData, Activity activity) {
        // In serial mode the tag is resolveAdSource's originId, that is adSource's rather than
        // adConfig's; parallel mode overrides it below.
        String tag = resolveAdSource().originId;
        if (this.strategy.parallel) {
            tag = AdDispatcher.INTERSTITIAL_EITAG;
        }
        try {
            AdDispatcher.ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            // These three reports go against adConfig, unlike the load callbacks, which use
            // resolveAdSource().
            AdReporter.getInstance().reportEvent(7, 0, 0, codeId, posId, String.valueOf(System.currentTimeMillis()), session, "", adData, this.adConfig, tag, this.ownAppKey, platformCode, this.ownSlotKey);
            AdReporter.getInstance().reportLoad(0, codeId, posId, session, String.valueOf(this.loadStartTime), "", "", adData, this.adConfig, 0, tag, this.ownAppKey, platformCode, this.ownSlotKey);
            long currentTimeMillis = System.currentTimeMillis();
            // Time from load start to this show; a load started at 20000 and shown at 22400 gives
            // "2400".
            long elapsed = currentTimeMillis - this.loadStartTime;
            AdReporter.getInstance().reportLoad(1, codeId, posId, session, String.valueOf(currentTimeMillis), String.valueOf(elapsed), "", adData, this.adConfig, 0, tag, this.ownAppKey, platformCode, this.ownSlotKey);
        } catch (Exception e) {
            AdDispatcher.ttFullScreenVideoAd = null;
            AdDispatcher.isRewardLoaded = false;
            throw e;
        }
    }
}
