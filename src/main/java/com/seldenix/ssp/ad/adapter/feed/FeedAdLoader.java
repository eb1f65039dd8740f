/*
 * The constructor resolves the network from the waterfall data before calling super, then either
 * hands the whole job to NmUnifiedFeedAd or starts loadFeedAd. Each network branch in loadFeedAd
 * adapts its SDK's callbacks to four shared handlers: onLoaded and onNoAd report the result and
 * its duration against loadStartTime and tell the load strategy, while onShown and onClicked
 * forward to the host's listener and report events. A single AdViewBase is the state shared with
 * the host: it goes out with the title and description and comes back holding the views that the
 * network binds for impressions and clicks.
 */
package com.seldenix.ssp.ad.adapter.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.feed.FeedAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.feed.AdViewBase;
import com.seldenix.ssp.ad.feed.FeedAdBase;
import com.seldenix.ssp.ad.feed.NmUnifiedFeedAd;
import com.seldenix.ssp.ad.loader.GroMoreNativeLoader;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Unified (self-rendered) feed ad of the network that its strategy entry names (the entry of
 * adData whose ntag id is the given position id): CSJ, Kuaishou, GroMore, Sigmob or Mintegral
 * through that network's SDK, own material through NmUnifiedFeedAd. Loading starts from the
 * constructor; load, render, show and click are reported as GdtUnifiedFeedAd reports them.
 */
public class FeedAdLoader extends FeedAdBase {
    /**
     * Handed to the host in onLoaded; the host fills in its container, click views and listener,
     * which onLoaded, onShown and onClicked then read back.
     */
    private final AdViewBase adView = new AdViewBase();
    AdRequestParams adParams;

    public FeedAdLoader(WeakReference<Activity> reference, String requestId, AdRequestParams adParams, SAAllianceAdData sdWaterfallData, AdRequestInfo adConfig, FeedAdListener listener, AdCallback listen) {
        super(reference, requestId, sourceOf(sdWaterfallData, requestId), adParams, sdWaterfallData, adConfig, listener, listen);
        this.adParams = adParams;
        // One session id per loader, so the load, show and click reports of this ad can be
        // matched.
        this.sessionId = AdCacheManager.generateSessionId();
        // Own material loads and reports itself through NmUnifiedFeedAd with the same listener;
        // this loader then never runs loadFeedAd, so its handlers stay unused.
        if (AdSourceType.OWN.equals(sdkId)) {
            new NmUnifiedFeedAd(reference, adParams, sdWaterfallData, adConfig, listener);
        } else {
            loadFeedAd();
        }
    }

    /** The sdk id of the strategy entry with this ntag id, or "" when no entry has it. */
    private static String sourceOf(SAAllianceAdData data, String ntagId) {
        // First match wins and entries with a null ntag id are skipped; with entries (ntag "a",
        // sdk "x") and (ntag "b", sdk "y"), ntag "b" yields "y" and ntag "c" yields the empty id.
        for (Sdkinfo info : data.getSdkinfo()) {
            if (info.getNtagid() != null && info.getNtagid().equals(ntagId)) {
                return info.getSdkid();
            }
        }
        return "";
    }

    private void loadFeedAd() {
        AdLogger.logDebug(this, "load unified feed ad, sdk id: " + sdkId + "; third pos id: " + thirdPosId);
        // The strategy is told here without the parallel check that onNoAd makes, since that check
        // reads adParams; no load report is sent and loadStartTime stays unset.
        if (adParams == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            onAdError2(-1, "unified feed ad params is null");
            return;
        }
        // Stamped before any network call so that onLoaded and onNoAd can report elapsed time: a
        // start at 1000 ms and a result at 1350 ms report "350".
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, thirdPosId, sdkId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, "", bidPrice, bidLevel, bidType);
        // Read once and shared by every branch that needs an activity.
        Activity activity = activityRef.get();
        if (AdSourceType.CSJ.equals(sdkId)) {
            // Every branch asks for one ad and takes only the first item of the list it gets back.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(thirdPosId).setAdCount(1).build();
            TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    onNoAd(code, message);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    TTFeedAd ad = ads.get(0);
                    // The binder lambda runs later, inside onLoaded, and only when the host has
                    // given a container and click views; registering them is what connects the
                    // network's show and click callbacks.
                    onLoaded(ad.getTitle(), ad.getDescription(), (container, clickViews) ->
                            ad.registerViewForInteraction(container, clickViews, new TTFeedAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, TTFeedAd feedAd) {
                                    onClicked();
                                }

                                @Override
                                public void onAdShow(TTFeedAd feedAd) {
                                    onShown();
                                }
                            }));
                }
            });
        } else if (AdSourceType.KUAISHOU.equals(sdkId)) {
            // Kuaishou takes the position id as a number, so it must parse as a decimal long.
            KsScene scene = new KsScene.Builder(Long.parseLong(thirdPosId)).adNum(1).build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String msg) {
                    onNoAd(code, msg);
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> ads) {
                    KsNativeAd ad = ads.get(0);
                    onLoaded(ad.getAppName(), ad.getAdDescription(), (container, clickViews) ->
                            ad.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, KsNativeAd nativeAd) {
                                    onClicked();
                                }

                                @Override
                                public void onAdShow(KsNativeAd nativeAd) {
                                    onShown();
                                }
                            }));
                }
            });
        } else if (AdSourceType.GROMORE.equals(sdkId)) {
            new GroMoreNativeLoader(activity, new GMNativeAdLoadCallback() {
                @Override
                public void onAdLoaded(List<GMNativeAd> ads) {
                    GMNativeAd ad = ads.get(0);
                    // Unlike the other branches, GroMore's show and click listener is attached to
                    // the ad itself before onLoaded rather than inside the binder.
                    ad.setNativeAdListener(new GMNativeAdListener() {
                        @Override
                        public void onAdClick() {
                            onClicked();
                        }

                        @Override
                        public void onAdShow() {
                            onShown();
                        }
                    });
                    onLoaded(ad.getTitle(), ad.getDescription(), (container, clickViews) ->
                            ad.registerView(container, clickViews, clickViews, new GMViewBinder.Builder(0).build()));
                }

                @Override
                public void onAdLoadedFail(AdError adError) {
                    onNoAd(adError.code, adError.message);
                }
            }).load(thirdPosId, 1, 0);
        } else if (AdSourceType.SIGMOB.equals(sdkId)) {
            WindNativeUnifiedAd nativeAd = new WindNativeUnifiedAd(new WindNativeAdRequest(thirdPosId, "", 1, null));
            // The load listener is installed before loadAd below starts the request.
            nativeAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
                @Override
                public void onAdError(WindAdError error, String placementId) {
                    onNoAd(error.getErrorCode(), error.getMessage());
                }

                @Override
                public void onAdLoad(List<WindNativeAdData> ads, String placementId) {
                    WindNativeAdData ad = ads.get(0);
                    onLoaded(ad.getTitle(), ad.getDesc(), (container, clickViews) ->
                            ad.bindViewForInteraction(container, clickViews, clickViews, null, new NativeADEventListener() {
                                @Override
                                public void onAdExposed() {
                                    onShown();
                                }

                                @Override
                                public void onAdClicked() {
                                    onClicked();
                                }

                                @Override
                                public void onAdDetailShow() {
                                }

                                @Override
                                public void onAdDetailDismiss() {
                                }

                                @Override
                                public void onAdError(WindAdError error) {
                                    // An error after loading goes only to reportError; the load
                                    // already succeeded, so onNoAd and the strategy are not
                                    // involved.
                                    reportError(2, String.valueOf(error.getErrorCode()));
                                }
                            }));
                }
            });
            nativeAd.loadAd();
        } else if (AdSourceType.MINTEGRAL.equals(sdkId)) {
            // The position id holds the placement id and the unit id joined by "_".
            String[] split = thirdPosId.split("_");
            // For "123_456" the placement id is "123" and the unit id "456"; text after a second
            // "_" is dropped.
            MBNativeAdvancedHandler handler = new MBNativeAdvancedHandler(activity, split[0], split[1]);
            handler.setAdListener(new NativeAdvancedAdListener() {
                @Override
                public void onLoadSuccessed(MBridgeIds ids) {
                    // Mintegral renders its own view, so no title or description is passed and the
                    // binder ignores the click views, only adding the SDK's view group to the
                    // host's container.
                    onLoaded(null, null, (container, clickViews) -> container.addView(handler.getAdViewGroup()));
                }

                @Override
                public void onLoadFailed(MBridgeIds ids, String errorMsg) {
                    onNoAd(-1, errorMsg);
                }

                @Override
                public void onLogImpression(MBridgeIds ids) {
                    onShown();
                }

                @Override
                public void onClick(MBridgeIds ids) {
                    onClicked();
                }

                @Override
                public void onLeaveApp(MBridgeIds ids) {
                }

                @Override
                public void showFullScreen(MBridgeIds ids) {
                }

                @Override
                public void closeFullScreen(MBridgeIds ids) {
                }

                @Override
                public void onClose(MBridgeIds ids) {
                }
            });
            handler.load();
        } else {
            // An unknown sdk id fails through onNoAd, so it is reported and counted like a network
            // failure, with the elapsed time since the load report above.
            onNoAd(-1, "unified feed ad sdk id not supported: " + sdkId);
        }
    }

    /** Binds the network's interaction to the views the host rendered the ad in. */
    private interface ViewBinder {
        /**
         * Lets each branch describe its binding while onLoaded decides whether there are views to
         * bind.
         */
        void bind(ViewGroup container, List<View> clickViews);
    }

    /**
     * Reports the load, and unless another source of the request has rendered already, claims the
     * render, hands the ad to the host, tells the waterfall and binds the host's views (set during
     * onAdsLoaded).
     */
    private void onLoaded(String title, String description, ViewBinder binder) {
        // Set before onAdLoaded2 so the host can read them while rendering; Mintegral passes null
        // for both.
        adView.setTitle(title);
        adView.setDescription(description);
        long currentTimeMs = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(1, thirdPosId, sdkId, sessionId, String.valueOf(currentTimeMs), String.valueOf(currentTimeMs - loadStartTime), "", adData, adConfig, 0, "", bidPrice, bidLevel, bidType);
        if (adConfig != null) {
            // Without parallel loading, only the first source of a request to get here renders:
            // later ones are reported with reportStage and dropped, their cost measured from the
            // request's start time, e.g. a request at 5000 ms and a result at 5800 ms give "800".
            // With parallel loading every result renders and the flag is only set.
            if (adConfig.isRendered() && !adParams.parallel) {
                long costTime = currentTimeMs - AdCacheManager.getRequestTime(adData.getCrequestid());
                AdReporter.getInstance().reportStage(3, thirdPosId, sdkId, sessionId, String.valueOf(currentTimeMs), String.valueOf(costTime), "", adData);
                return;
            }
            // Claimed before the host is called, so a source finishing later sees the flag.
            adConfig.setRendered(true);
        }
        onAdLoaded2(adView);
        // In parallel mode the strategy is left alone here and in onNoAd.
        if (loadStrategy != null && !adParams.parallel) {
            loadStrategy.onLoadSuccess();
        }
        // Read after onAdLoaded2 returns, so the host must set the container and click views
        // during that call; set later, they are never bound.
        ViewGroup container = adView.getContainer();
        List<View> clickViews = adView.getClickViews();
        if (container != null && clickViews != null) {
            binder.bind(container, clickViews);
        }
    }

    private void onNoAd(int errorCode, String errorMsg) {
        AdLogger.logDebug(this, "unified feed ad no ad, sdk id: " + sdkId + "; error code: " + errorCode + "; error message: " + errorMsg);
        // Strategy first, then the host's error callback, then the result report carrying the
        // error code and the elapsed time.
        if (loadStrategy != null && !adParams.parallel) {
            loadStrategy.onLoadFailed();
        }
        onAdError2(errorCode, errorMsg);
        long currentTimeMs = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(1, thirdPosId, sdkId, sessionId, String.valueOf(currentTimeMs), String.valueOf(currentTimeMs - loadStartTime), String.valueOf(errorCode), adData, adConfig, 2, "", bidPrice, bidLevel, bidType);
    }

    private void onShown() {
        // The host listener may be unset, in which case only the monitor and event report run;
        // onClicked follows the same order with its own monitor and event number.
        reportPaMonitorWithTimestamp(sdkId, thirdPosId);
        if (adView.getListener() != null) {
            adView.getListener().onAdShow();
        }
        AdReporter.getInstance().reportEvent(7, 1, 0, thirdPosId, sdkId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", bidPrice, bidLevel, bidType);
    }

    private void onClicked() {
        reportCaMonitor(sdkId, thirdPosId);
        if (adView.getListener() != null) {
            adView.getListener().onAdClick();
        }
        AdReporter.getInstance().reportEvent(8, 1, 0, thirdPosId, sdkId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", bidPrice, bidLevel, bidType);
    }
}
