/*
 * Requests one native unified ad from the GDT SDK and turns it into a feed view for the host,
 * reporting each stage under one sessionId. The constructor calls loadFeedAd, which records
 * loadStartTime, reports the start and registers this object as the SDK listener, so onADLoaded or
 * onNoAD finishes the flow. On success onADLoaded fills the view, claims the shared render flag in
 * adConfig and hands the view to the host. Only after that does it read the container, click views
 * and media view the host set, binding them and forwarding exposure, click, error and video
 * events.
 */
package com.seldenix.ssp.ad.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.feed.FeedAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GdtUnifiedFeedAd extends FeedAdBase implements NativeADUnifiedListener {
    /**
     * Created in loadFeedAd; it stays null when adParams is null, because that path returns before
     * any SDK request.
     */
    private NativeUnifiedAD nativeAd = null;
    /**
     * The first and only item used from the loaded list; onADLoaded sets it.
     */
    private NativeUnifiedADData nativeAdData = null;
    /**
     * Built in onADLoaded, so the event and media callbacks below guard every use of it against
     * null.
     */
    private GdtFeedAdView adView = null;
    /**
     * Kept for the SDK callbacks, which read its parallel flag. They can only run after loadFeedAd
     * passed its null check, so the field is non-null whenever they read it.
     */
    AdRequestParams adParams;

    public GdtUnifiedFeedAd(WeakReference<Activity> reference, String requestId, AdRequestParams adParams, SAAllianceAdData sdWaterfallData, AdRequestInfo adConfig, FeedAdListener listener, AdCallback listen) {
        super(reference, requestId, AdSourceType.GDT, adParams, sdWaterfallData, adConfig, listener, listen);
        this.adParams = adParams;
        // Set before loading starts, because the start report and every later load, render, expose
        // and click report carry the same sessionId.
        this.sessionId = AdCacheManager.generateSessionId();
        loadFeedAd(adParams);
    }

    private void loadFeedAd(AdRequestParams adParams) {
        AdLogger.logDebug(this, "load gdt unified feed ad, params: " + adParams + "; third pos id: " + thirdPosId);
        // With no params there is nothing to request. The waterfall step is failed without the
        // parallel check that later paths use, because that check needs adParams, and the host
        // gets error -1.
        if (adParams == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            onAdError2(-1, "gdt unified ad params is null");
            return;
        }
        // Both SDK callbacks subtract this to get the load cost; for example, a start at 1000 ms
        // and a callback at 1350 ms give a cost of 350.
        loadStartTime = System.currentTimeMillis();
        // Status 0 marks the start of the load; the matching status-1 reports in onADLoaded and
        // onNoAD add the cost and, on failure, the error code.
        AdReporter.getInstance().reportLoad(0, thirdPosId, sdkId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, "", bidPrice, bidLevel, bidType);
        nativeAd = new NativeUnifiedAD(activityRef.get(), thirdPosId, this);
        // Asks for one ad; onADLoaded reads only index 0 in any case.
        nativeAd.loadData(1);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        AdLogger.logDebug(this, "gdt unified feed ad load, list: " + list);
        // Every case that fails this check falls to the else branch, which fails the waterfall
        // step and reports error -1.
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            nativeAdData = list.get(0);
            adView = new GdtFeedAdView(nativeAdData);

            adView.setDescription(nativeAdData.getDesc());
            adView.setTitle(nativeAdData.getTitle());
            // App ads get interaction type 4; for other ads it is left as the view's base default.
            if (nativeAdData.isAppAd()) {
                adView.setInteractionType(4);
            }
            List<String> imageUrls = new ArrayList<>();
            int patternType = nativeAdData.getAdPatternType();
            // For pattern 1 the icon comes first and the main image second. Both present gives
            // [icon, img], and only an image gives [img]. Pattern 3 takes the whole image list,
            // pattern 4 the single image, and any other pattern leaves the list empty.
            if (patternType == 1) {
                String iconUrl = nativeAdData.getIconUrl();
                String imgUrl = nativeAdData.getImgUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    imageUrls.add(imageUrls.size(), iconUrl);
                }
                if (!TextUtils.isEmpty(imgUrl)) {
                    imageUrls.add(imageUrls.size(), imgUrl);
                }
            } else if (patternType == 3) {
                imageUrls.addAll(nativeAdData.getImgList());
            } else if (patternType == 4) {
                String imgUrl = nativeAdData.getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    imageUrls.add(imgUrl);
                }
            }
            adView.setImageUrls(imageUrls);
            // 广告样式转换为展示模式
            int adMode = -1;
            // Reads the same value as patternType above. It maps 1 to 20, 3 to 30, 4 to 10 and 2
            // to 40; anything else leaves -1.
            int reloadedPatternType = nativeAdData.getAdPatternType();
            AdLogger.logDebug(this, "gdt unified feed ad load, ad pattern type: " + reloadedPatternType);
            switch (reloadedPatternType) {
                case 1:
                    adMode = 20;
                    break;
                case 3:
                    adMode = 30;
                    break;
                case 4:
                    adMode = 10;
                    break;
                case 2:
                    adMode = 40;
                    break;
                default:
            }
            AdLogger.logDebug(this, "gdt unified feed ad load, ad mode: " + adMode);
            adView.setAdMode(adMode);

            long currentTimeMs = System.currentTimeMillis();
            long costTimeMs = currentTimeMs - loadStartTime;
            // The load is reported as succeeded here, before the render check, so a source that
            // loses the render is still counted as loaded.
            AdReporter.getInstance().reportLoad(1, thirdPosId, sdkId, sessionId, String.valueOf(currentTimeMs), String.valueOf(costTimeMs), "", adData, adConfig, 0, "", bidPrice, bidLevel, bidType);

            String requestId = adData.getCrequestid();
            long endTimeMs = System.currentTimeMillis();
            // Unlike costTimeMs, this is measured from the time stored for the waterfall's request
            // id, not from this source's loadStartTime.
            long costTime = endTimeMs - AdCacheManager.getRequestTime(requestId);
            if (adConfig != null) {
                // Only one source may render per request. If another already rendered and this is
                // not a preload, report render code 3 and return. That skips the hand-over to the
                // host, the waterfall success, view binding and event listeners. Otherwise this ad
                // claims the render.
                // A null adConfig skips the check entirely.
                if (adConfig.isRendered() && !adParams.parallel) {
                    AdLogger.logDebug(GdtUnifiedFeedAd.this, "gdt unified feed ad load, unified feed ad HAD render ...");
                    AdReporter.getInstance().reportStage(3, thirdPosId, sdkId, sessionId, String.valueOf(endTimeMs), String.valueOf(costTime), "", adData);
                    return;
                } else {
                    AdLogger.logDebug(GdtUnifiedFeedAd.this, "gdt unified feed ad load, unified feed ad NOT render ...");
                    adConfig.setRendered(true);
                }
            }
            // Only the source that claims the render hands its view to the host. The container, click
            // views and media view are read after this call. They take effect only if the host sets
            // them on the view during onAdLoaded.
            onAdLoaded2(adView);
            // Only a non-parallel request advances the waterfall on success.
            if (loadStrategy != null && !adParams.parallel) {
                loadStrategy.onLoadSuccess();
            }
                ViewGroup container = adView.getContainer();
            List<View> clickViews = adView.getClickViews();
            // The instanceof test also rejects a null container. If the host set no
            // NativeAdContainer or no click views, the ad data is not bound to any view.
            if (container != null && container instanceof NativeAdContainer && clickViews != null) {
                // 绑定视图与行为
                nativeAdData.bindAdToView(activityRef.get(), (NativeAdContainer) container, null, clickViews);
            }

            // Registered after hand-over and binding. Exposure reports event 7, click reports
            // event 8, and an SDK error is reported with reportError code 2; each also forwards to
            // the host listener if one is set.
            nativeAdData.setNativeAdEventListener(new NativeADEventListener() {

                @Override
                public void onADExposed() {
                    AdLogger.logDebug(GdtUnifiedFeedAd.this, "gdt unified feed ad expose, ad view: " + adView + "; listener: " + (adView != null ? adView.getListener() : null));
                    reportPaMonitorWithTimestamp(AdSourceType.GDT, thirdPosId);
                    if (adView != null && adView.getListener() != null) {
                        adView.getListener().onAdShow();
                    }
                    AdReporter.getInstance().reportEvent(7, 1, 0, thirdPosId, sdkId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", bidPrice, bidLevel, bidType);
                }

                @Override
                public void onADClicked() {
                    AdLogger.logDebug(GdtUnifiedFeedAd.this, "gdt unified feed ad click, ad view: " + adView + "; listener: " + (adView != null ? adView.getListener() : null));
                    reportCaMonitor(AdSourceType.GDT, thirdPosId);

                    if (adView != null && adView.getListener() != null) {
                        adView.getListener().onAdClick();
                    }
                    AdReporter.getInstance().reportEvent(8, 1, 0, thirdPosId, sdkId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", bidPrice, bidLevel, bidType);
                }

                @Override
                public void onADError(AdError adError) {

                    // When the SDK passes no error object, the host and the report receive -1 with
                    // an empty message.
                    int errorCode = -1;
                    String errorMsg = "";
                    if (adError != null) {
                        errorCode = adError.getErrorCode();
                        errorMsg = adError.getErrorMsg();
                    }
                    AdLogger.logDebug(GdtUnifiedFeedAd.this, "gdt unified feed ad error, error code: " + errorCode + "; error message: " + errorMsg + "; ad view: " + adView + "; listener: " + (adView != null ? adView.getListener() : null));
                    if (adView != null && adView.getListener() != null) {
                        adView.getListener().onAdError(errorCode, errorMsg);
                    }

                    reportError(2, String.valueOf(errorCode));
                }

                @Override
                public void onADStatusChanged() {

                }
            });
            // Video events are bound only when the host supplied a media view. Load, start,
            // resume, pause, completion and error go to the view's callback, and init, loading,
            // ready, click and stop are ignored.
            MediaView mediaView = adView.getMediaView();
            AdLogger.logDebug(GdtUnifiedFeedAd.this, "gdt unified feed ad, media view: " + mediaView);
            if (mediaView != null) {
                nativeAdData.bindMediaView(mediaView, null, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        AdLogger.logDebug(GdtUnifiedFeedAd.this, "gdt unified feed ad video load, i: " + videoDuration + "; ad view: " + adView + "; video listener: " + (adView != null ? adView.getCallback() : null));
                        if (adView != null && adView.getCallback() != null) {
                            adView.getCallback().onVideoLoad();
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        AdLogger.logDebug(GdtUnifiedFeedAd.this, "gdt unified feed ad video start, ad view: " + adView + "; video listener: " + (adView != null ? adView.getCallback() : null));
                        if (adView != null && adView.getCallback() != null) {
                            adView.getCallback().onVideoStart();
                        }
                    }

                    @Override
                    public void onVideoResume() {
                        AdLogger.logDebug(GdtUnifiedFeedAd.this, "gdt unified feed ad video resume, ad view: " + adView + "; video listener: " + (adView != null ? adView.getCallback() : null));
                        if (adView != null && adView.getCallback() != null) {
                            adView.getCallback().onVideoResume();
                        }
                    }

                    @Override
                    public void onVideoClicked() {

                    }

                    @Override
                    public void onVideoPause() {
                        AdLogger.logDebug(GdtUnifiedFeedAd.this, "gdt unified feed ad video pause, ad view: " + adView + "; video listener: " + (adView != null ? adView.getCallback() : null));
                        if (adView != null && adView.getCallback() != null) {
                            adView.getCallback().onVideoPause();
                        }
                    }

                    @Override
                    public void onVideoCompleted() {
                        AdLogger.logDebug(GdtUnifiedFeedAd.this, "gdt unified feed ad video completed, ad view: " + adView + "; video listener: " + (adView != null ? adView.getCallback() : null));
                        if (adView != null && adView.getCallback() != null) {
                            adView.getCallback().onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoStop() {

                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // The same -1 and empty-message defaults as onADError apply when no error
                        // object is passed.
                        int errorCode = -1;
                        String errorMsg = "";
                        if (adError != null) {
                            errorCode = adError.getErrorCode();
                            errorMsg = adError.getErrorMsg();
                        }
                        AdLogger.logDebug(GdtUnifiedFeedAd.this, "gdt unified feed ad video error, error code: " + errorCode + "; error message: " + errorMsg + "; ad view: " + adView + "; video listener: " + (adView != null ? adView.getCallback() : null));
                        if (adView != null && adView.getCallback() != null) {
                            adView.getCallback().onVideoError(errorCode, errorMsg);
                        }
                    }
                });
            }

        } else {
            AdLogger.logDebug(this, "gdt unified feed ad load, ad data is null or empty");
            // A parallel request does not fail the waterfall step here, but the host still
            // receives the error.
            if (loadStrategy != null && !adParams.parallel) {
                loadStrategy.onLoadFailed();
            }
            onAdError2(-1, "gdt unified feed ad data is empty");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Order matters: the waterfall step is failed first, then the host hears the error, and
        // last the load is reported with status 1, the error code and result 2.
        if (loadStrategy != null && !adParams.parallel) {
            loadStrategy.onLoadFailed();
        }

        long currentTimeMs = System.currentTimeMillis();
        // The cost is measured from loadStartTime, the same way as on success; for example, a
        // start at 1000 ms and no ad at 1800 ms give 800.
        long costTimeMs = currentTimeMs - loadStartTime;

        int errorCode = -1;
        String errorMsg = "";
        if (adError != null) {
            errorCode = adError.getErrorCode();
            errorMsg = adError.getErrorMsg();
        }
        AdLogger.logDebug(this, "gdt unified feed ad no ad, " +
                "error code: " + errorCode + "; error message: " + errorMsg);
        onAdError2(errorCode, errorMsg);

        AdReporter.getInstance().reportLoad(1, thirdPosId, sdkId, sessionId, String.valueOf(currentTimeMs), String.valueOf(costTimeMs), String.valueOf(errorCode), adData, adConfig, 2, "", bidPrice, bidLevel, bidType);
    }
}
