/*
 * Loads one TT native express feed ad per instance, starting from the constructor, and hands it to
 * the base class wrapped in an ExpressFeedAdWrapper before rendering it. When a preloaded ad sits
 * in the static fields and the requested position is not the dispatcher's banner position, that ad
 * is delivered at once and a new preload is started. Otherwise a fresh request runs through the
 * SDK's NativeExpressAdListener. Both paths map the image mode to a feed mode, report load start
 * and end, bind interaction, dislike and video listeners, then call render(). Render callbacks
 * tell the load strategy the outcome unless the request is parallel, and an accepted render
 * success empties the static preload slot.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Pangle express feed loader. Each instance keeps its codeId, appId, groupId and sourceType; all
 * instances share the loader and the single preloaded ad.
 */
public class ExpressFeedAd extends ExpressFeedBaseAd {
    /**
     * Shared by every instance and by preloadAd; each load or preload replaces it with a new
     * native loader for the context in use at that moment.
     */
    private static TTAdNative adNative;
    private String codeId;
    public String groupId;
    public String sourceType;
    public String appId;
    /**
     * Set true only when a preload delivers a non-null ad, and set back to false by loadAd when it
     * takes the preload path, before the next preload is started.
     */
    public static boolean preloadReady;
    /**
     * The single ad held across all instances; loadAd serves it while preloadReady is set, and an
     * accepted render success sets it back to null.
     */
    private static TTNativeExpressAd preloadedAd;
    /**
     * Kept in a field so the render callbacks, which run after loadAd returns, can still read the
     * parallel flag.
     */
    AdRequestParams adParams;

    public ExpressFeedAd(
            WeakReference<Activity> activity,
            String codeId,
            String appId,
            String posId,
            AdRequestParams adParams,
            SAAllianceAdData adData,
            AdRequestInfo adRequestInfo,
            AdLoadCallback dispatcher,
            AdCallback callback
    ) {
        // The base class gets null in the fifth slot and the CSJ source type; the inherited
        // loadStrategy, adConfig, adData, thirdPosId and activityRef are read throughout this
        // class.
        super(activity, codeId, appId, posId, null, AdSourceType.CSJ, adParams, adData, adRequestInfo, dispatcher, callback);
        this.adParams = adParams;
        this.codeId = codeId;
        this.appId = appId;
        this.groupId = posId;
        // Fixed source type string that every report call from this instance sends along with
        // appId and groupId.
        this.sourceType = "10002";

        // One new session id per instance links all the load and event reports sent below.
        sessionId = AdCacheManager.generateSessionId();
        // Loading starts inside the constructor; on the preload path onAdLoaded2 is called before
        // the constructor has even returned.
        loadAd(adParams);
    }

    /**
     * Chooses between the preloaded ad and a fresh SDK request; with null params it tells the load
     * strategy and the base error path of the failure and stops.
     */
    private void loadAd(final AdRequestParams params) {
        if (params == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            onAdError2(-1, "tt express feed ad params is null");
            return;
        }
        // From here on the position id must be non-null, since equals is called on it.
        String pid = params.getPosId();

        // use the preloaded ad if one is ready, then start preloading the next one
        if(preloadReady && !pid.equals(AdDispatcher.bannerPosId)){
            boolean usedPreload = preloadedAd != null;
            if(preloadedAd != null){
                loadStartTime = System.currentTimeMillis();
                // The start and end reports are sent back to back, so the cost time reported for a
                // preloaded ad is only the few milliseconds between them.
                AdReporter.getInstance().reportLoad(0, codeId,thirdPosId, sessionId, String.valueOf(loadStartTime),"", "",adData,adConfig,0,"",appId,sourceType,groupId);
                AdDispatcher.recordPlayCount(adConfig.originId,"穿山甲", codeId);
                long endTime = System.currentTimeMillis();
                long costTime = endTime - loadStartTime;
                AdReporter.getInstance().reportLoad(1, codeId,thirdPosId, sessionId, String.valueOf(endTime), String.valueOf(costTime),"",adData,adConfig,0,"",appId,sourceType,groupId);

                ExpressFeedAdWrapper expressFeedAdWrapper = new ExpressFeedAdWrapper(preloadedAd);
                // Stays -1 for any image mode other than 2 to 5; for example mode 3 gives 20 and
                // mode 5 gives 40.
                int position = -1;
                // map the TT image mode to the feed ad mode
                switch (preloadedAd.getImageMode()) {
                    case 2:
                        position = 10;
                        break;
                    case 3:
                        position = 20;
                        break;
                    case 4:
                        position = 30;
                        break;
                    case 5:
                        position = 40;
                        break;
                }
                expressFeedAdWrapper.setPosition(position);

                // The interaction type reaches the wrapper before the base class is told the ad
                // has loaded.
                expressFeedAdWrapper.onFeedIndex(preloadedAd.getInteractionType());
                onAdLoaded2(expressFeedAdWrapper);
                // Listeners are bound before render() so the render success or failure callback is
                // caught by this instance.
                bindInteractionListeners(preloadedAd, expressFeedAdWrapper);
                preloadedAd.render();
                Log.e("ADallianceLog", "穿山甲广告feed 预加载展示 ");
            }
            // Cleared before preloadAd runs so the same ad is not served to a second instance; the
            // new preload sets it true again only on success.
            preloadReady = false;
            // The preload uses this instance's codeId and the current activity, and its result
            // arrives later through its own listener.
            preloadAd(activityRef.get(), codeId);
            // Only a delivered preload ends the method here; otherwise the normal request below
            // follows.
            if (usedPreload) {
                return;
            }
        }


        // The callbacks below subtract this start time to get costTime.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, codeId,thirdPosId, sessionId, String.valueOf(loadStartTime),"", "",adData,adConfig,0,"",appId,sourceType,groupId);

        // Any auto-play policy other than 2 turns auto-play on in the slot.
        boolean autoPlay = params.getAutoPlayPolicy() != 2;

        // Asks for exactly one ad, using the caller's image and express view sizes and allowing
        // deep links.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(params.getImageWidth(), params.getImageHeight())
                .setExpressViewAcceptedSize(params.getExpressWidth(),
                        params.getExpressHeight())
                .setIsAutoPlay(autoPlay)
                .setSupportDeepLink(true)
                .build();
        // Replaces the shared static loader; the activity is taken from the weak reference at this
        // point.
        adNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad load error, error code: " + errCode + "; error message: " + errMsg);
                // For parallel requests the strategy is not told of the failure here; onAdError2
                // is still called either way.
                if (loadStrategy != null && !params.parallel) {
                    loadStrategy.onLoadFailed();
                }
                // counted with the other sources' failures: the caller hears once all have failed
                onAdError2(errCode, errMsg);
                Log.e("ADallianceLog", "穿山甲广告 " + errMsg + errCode);
                long endTime = System.currentTimeMillis();
                long costTime = endTime - loadStartTime;
                AdReporter.getInstance().reportLoad(1, codeId,thirdPosId, sessionId, String.valueOf(endTime), String.valueOf(costTime),String.valueOf(errCode),adData,adConfig,1,"",appId,sourceType,groupId);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad load, list: " + ads);
                // A null list, an empty list or a null first element counts as a failed load with
                // code -1, reported the same way as an SDK error.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad load, data is null or empty");
                    if (loadStrategy != null && !params.parallel) {
                        loadStrategy.onLoadFailed();
                    }
                    onAdError2(-1, "tt express feed ad data is empty");
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - loadStartTime;
                    AdReporter.getInstance().reportLoad(1, codeId,thirdPosId, sessionId, String.valueOf(endTime), String.valueOf(costTime),"-1",adData,adConfig,1,"",appId,sourceType,groupId);
                    return;
                }

                // Only the first element is used, matching the single ad asked for in the slot.
                TTNativeExpressAd ad = ads.get(0);
                ExpressFeedAdWrapper expressFeedAdWrapper = new ExpressFeedAdWrapper(ad);

                int imageMode = ad.getImageMode();
                // Same mapping as the preload path: -1 unless the mode is 2, 3, 4 or 5.
                int position = -1;
                AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad load, tt img mode: " + imageMode);
                // map the TT image mode to the feed ad mode
                switch (imageMode) {
                    case 2:
                        position = 10;
                        break;
                    case 3:
                        position = 20;
                        break;
                    case 4:
                        position = 30;
                        break;
                    case 5:
                        position = 40;
                        break;
                }
                AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad load, ad mode: " + position);
                expressFeedAdWrapper.setPosition(position);

                expressFeedAdWrapper.onFeedIndex(ad.getInteractionType());
                onAdLoaded2(expressFeedAdWrapper);

                // The play count is recorded at load time, before the ad is rendered or shown.
                AdDispatcher.recordPlayCount(adConfig.originId,  "穿山甲", codeId);
                long endTime = System.currentTimeMillis();
                long costTime = endTime - loadStartTime;
                AdReporter.getInstance().reportLoad(1, codeId,thirdPosId, sessionId, String.valueOf(endTime), String.valueOf(costTime),"",adData,adConfig,0,"",appId,sourceType,groupId);

                // Same order as the preload path: the base class hears of the load, listeners are
                // bound, then render() is called.
                bindInteractionListeners(ad, expressFeedAdWrapper);


                // render() leads to onRenderSuccess or onRenderFail in the listener bound just
                // above.
                ad.render();
            }
        });
    }

    /**
     * Connects the ad's SDK callbacks to the listener and video callback held by the wrapper,
     * adding reports and logs; it does nothing if either argument is null.
     */
    private void bindInteractionListeners(
            final TTNativeExpressAd ad,
            ExpressFeedAdWrapper wrapper
    ) {
        AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad bind listener, tt native express ad: " + ad + "; tt express feed ad view: " + wrapper);
        if (ad != null && wrapper != null) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdShow(View view, int type) {
                    AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad show, view: " + view + "; i: " + type + "; listener: " + (wrapper != null ? wrapper.getListener() : null));
                    // Each show event sends a monitor report, notifies the listener, sets the
                    // dispatcher's shared lastErrorCode to 1 and sends event report 7.
                    reportPaMonitorWithTimestamp(AdSourceType.CSJ, codeId);
                    if (wrapper != null && wrapper.getListener() != null) {
                        wrapper.getListener().onAdShow();
                    }
                    AdDispatcher.lastErrorCode = 1;
                    // Event type 7 is sent on show, 8 on click, and 8 with third argument 2 when a
                    // dislike reason is selected.
                    AdReporter.getInstance().reportEvent(7, 1, 0, codeId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig,"",appId,sourceType,groupId);

                }

                @Override
                public void onAdClicked(View view, int type) {
                    Log.e("ADallianceLog", "onAdClicked ");
                    reportCaMonitor(AdSourceType.CSJ, codeId);
                    if (wrapper != null && wrapper.getListener() != null) {
                        wrapper.getListener().onAdClick();
                    }
                    AdReporter.getInstance().reportEvent(8, 1, 0, codeId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig,"",appId,sourceType,groupId);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad render fail, view: " + view + "; s: " + msg + "; i: " + code + "; listener: " + (wrapper != null ? wrapper.getListener() : null));
                    if (wrapper != null && wrapper.getListener() != null) {
                        wrapper.getListener().onAdError(code, msg);
                    }
                    // The wrapper's listener always hears of a render failure first; the strategy
                    // hears of it only when the request is not parallel.
                    if (loadStrategy != null && !adParams.parallel) {
                        loadStrategy.onLoadFailed();
                    }
                    reportError(2, String.valueOf(code));
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad render success, view: " + view + "; v: " + width + "; v1: " + height + "; listener: " + (wrapper != null ? wrapper.getListener() : null));
                    String crequestid = adData.getCrequestid();
                    // The cache entry for this request id is removed on every render success,
                    // before the repeat check below.
                    AdCacheManager.remove(crequestid);
                    if (adConfig != null) {
                        // A success is accepted if adConfig was not yet marked rendered, or in any
                        // case for parallel requests; a repeat non-parallel success returns early
                        // and skips the strategy, listener, report and slot clearing below.
                        if (!adConfig.isRendered() || adParams.parallel) {
                            AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad render success, express feed ad NOT render ...");
                            adConfig.setRendered(true);
                        } else {
                            AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad render success, express feed ad HAD render ...");
                            return;
                        }
                    }
                    if (loadStrategy != null && !adParams.parallel) {
                        loadStrategy.onLoadSuccess();
                    }
                    if (wrapper != null && wrapper.getListener() != null) {
                        wrapper.getListener().onRenderSuccess(view);
                    }
                    reportError(1, "");
                    // Runs for fresh loads as well as preloaded ones, and resets only the ad,
                    // leaving preloadReady as it is.
                    preloadedAd = null;
                }
            });
            // The dislike dialog is tied to the activity current when the listeners are bound.
            ad.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad dislike selected, i: " + position + "; s: " + value + "; listener: " + (wrapper != null ? wrapper.getListener() : null));
                    if (wrapper != null && wrapper.getListener() != null) {
                        // Selecting a dislike reason closes the ad through the listener and sends
                        // a report; cancelling only logs.
                        wrapper.getListener().onAdClose();
                    }
                    AdReporter.getInstance().reportEvent(8, 1, 2, codeId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig,"",appId,sourceType,groupId);
                    Log.e("ADallianceLog", "穿山甲广告feed onSelected ");
                }

                @Override
                public void onCancel() {
                    AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad dislike cancel ...");
                    Log.e("ADallianceLog", "穿山甲广告feed onCancel ");
                }

                @Override
                public void onShow() {
                }
            });
            // Video events are forwarded only to the wrapper's callback; progress updates and
            // retry clicks are ignored.
            ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoAdStartPlay() {
                    AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad video play, video listener: " + (wrapper != null ? wrapper.getCallback() : null));
                    if (wrapper != null && wrapper.getCallback() != null) {
                        wrapper.getCallback().onVideoStart();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad video pause, video listener: " + (wrapper != null ? wrapper.getCallback() : null));
                    if (wrapper != null && wrapper.getCallback() != null) {
                        wrapper.getCallback().onVideoPause();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad video continue play, video listener: " + (wrapper != null ? wrapper.getCallback() : null));
                    if (wrapper != null && wrapper.getCallback() != null) {
                        wrapper.getCallback().onVideoResume();
                    }
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                }

                @Override
                public void onVideoLoad() {
                    AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad video load, video listener: " + (wrapper != null ? wrapper.getCallback() : null));
                    if (wrapper != null && wrapper.getCallback() != null) {
                        wrapper.getCallback().onVideoLoad();
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad video error, i: " + errorCode + "; i1: " + extraCode + "; video listener: " + (wrapper != null ? wrapper.getCallback() : null));
                    if (wrapper != null && wrapper.getCallback() != null) {
                        // The extra code is passed as a string in the message argument.
                        wrapper.getCallback().onVideoError(errorCode, String.valueOf(extraCode));
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    AdLogger.logDebug(ExpressFeedAd.this, "tt express feed ad video complete, ad view: " + wrapper + "; video listener: " + (wrapper != null ? wrapper.getCallback() : null));
                    if (wrapper != null && wrapper.getCallback() != null) {
                        wrapper.getCallback().onVideoComplete();
                    }
                }

                @Override
                public void onClickRetry() {
                }
            });
        }
    }

    /**
     * Asks for one ad at a fixed 720 by 1280 size with auto-play on, regardless of any instance's
     * parameters; an error or empty result leaves preloadReady and preloadedAd unchanged.
     */
    public static void preloadAd(Context context, String codeId){

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(720,1280)
                .setExpressViewAcceptedSize(720, 1280)
                .setIsAutoPlay(true)
                .setSupportDeepLink(true)
                .build();

        // Replaces the shared loader that instance loads also use.
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    return;
                }

                // A newer preload replaces any ad still held, and preloadReady is set only after
                // the ad is stored.
                preloadedAd = list.get(0);
                preloadReady = true;
            }
        });
    }
}
