/*
 * Loads one GDT native express feed ad into a caller's container and relays its lifecycle. The
 * constructor stores the ids and container, makes a session id and calls loadAd right away. loadAd
 * reports the load start, hands an ExpressFeedWrapper to onAdLoaded2 and issues a NativeExpressAD
 * request with this object as its listener. GDT then calls back: onNoAD or onADLoaded report the
 * load end, and onADLoaded puts the first view in the container and renders it. onRenderSuccess or
 * onRenderFail settles the load strategy, while exposure, click and close go to the wrapper's
 * listener and AdReporter. Each load replaces the static request shared with preloadAd.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 优量汇
 */
public class GdtExpressFeedAd extends ExpressFeedBaseAd implements NativeExpressAD.NativeExpressADListener {
    /**
     * Each instance keeps its own container, pos ids, source code, wrapper and view, so the
     * callbacks below reach the ad of this instance. Only the preloaded nativeExpressAD is shared.
     */
    public String sourceCode = null;
    /**
     * Taken from rAdPosId and sent with every load and event report.
     */
    public String adPosId;
    /**
     * Assigned by preloadAd and by every loadAd, and never set back to null here. Once any load
     * has run, later loads for non-banner positions take the first branch of loadAd even if
     * preloadAd never ran.
     */
    private static NativeExpressAD nativeExpressAD;
    /**
     * The first view from onADLoaded; onVideoCached re-adds it to the container.
     */
    private NativeExpressADView expressAdView;
    /**
     * The same container passed to the base class, held again here for the GDT callbacks.
     */
    private ViewGroup adContainer;
    /**
     * Null until loadAd creates it; every callback checks for null before using its listeners.
     */
    private ExpressFeedWrapper feedAdWrapper;
    /**
     * Taken from rPosId, this is the id given to NativeExpressAD. thirdPosId is only passed along
     * in reports.
     */
    private String gdtPosId;
    /**
     * Forwards video events of this instance's expressAdView to the video listener of its
     * feedAdWrapper, when both exist.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            // Tells the app the video is loaded, then moves the view into the container.
            if (feedAdWrapper != null && feedAdWrapper.getCallback() != null) {
                feedAdWrapper.getCallback().onVideoLoad();
            }
            if (expressAdView != null) {
                // Clearing first also detaches expressAdView if onADLoaded already added it,
                // because ViewGroup.addView throws for a child that still has a parent. The view
                // is then rendered a second time.
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(expressAdView);
                expressAdView.render();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            if (feedAdWrapper != null && feedAdWrapper.getCallback() != null) {
                // GDT's ready event reaches the app as onVideoResume; onVideoInit and
                // onVideoLoading are not forwarded.
                feedAdWrapper.getCallback().onVideoResume();
            }
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            if (feedAdWrapper != null && feedAdWrapper.getCallback() != null) {
                feedAdWrapper.getCallback().onVideoStart();
            }
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            if (feedAdWrapper != null && feedAdWrapper.getCallback() != null) {
                feedAdWrapper.getCallback().onVideoPause();
            }
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            if (feedAdWrapper != null && feedAdWrapper.getCallback() != null) {
                feedAdWrapper.getCallback().onVideoComplete();
            }
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            if (feedAdWrapper != null && feedAdWrapper.getCallback() != null) {
                // The GDT AdError is not passed on, so the app always sees -1 with a fixed
                // message.
                feedAdWrapper.getCallback().onVideoError(-1, "gdt express ad video error");
            }
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            // Page open and close are only logged and never reach the app's listeners.
            Log.i("ADallianceLog", "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i("ADallianceLog", "onVideoPageClose");
        }
    };
    /**
     * The same object as adConfig. Its parallel flag is read in onNoAD, onRenderFail and
     * onRenderSuccess.
     */
    AdRequestParams requestParams;

    public GdtExpressFeedAd(WeakReference<Activity> activityRef, String rPosId, String rAdPosId,
                            String thirdPosId, ViewGroup container,
                            AdRequestParams adConfig, SAAllianceAdData adData, AdRequestInfo adRequestInfo,
                            AdLoadCallback adLoadCallback, AdCallback adCallback) {
        super(activityRef, rPosId, rAdPosId, thirdPosId,
                container, AdSourceType.GDT, adConfig,
                adData, adRequestInfo, adLoadCallback, adCallback);
        requestParams = adConfig;
        adContainer = container;
        gdtPosId = rPosId;
        adPosId = rAdPosId;
        // Sent as sourceCode in every report from this instance.
        sourceCode = "10003";
        // Made once per instance, so the load start, load end and event reports of one ad carry
        // the same session id.
        sessionId = AdCacheManager.generateSessionId();
        // Loading begins inside the constructor, so callers make no separate load call and GDT
        // callbacks may arrive any time after construction.
        loadAd(requestParams);
    }

    /**
     * Static so that preloadAd can use it; it returns the same 1280 by 720 size as buildAdSize.
     */
    private static ADSize buildDefaultAdSize() {
        int adSizeWidth = 1280;
        int adSizeHeight = 720;
        return new ADSize(adSizeWidth, adSizeHeight);
    }

    /**
     * Replaces the shared request with one whose listener ignores every callback, sets its video
     * options and asks for one ad. Its presence later sends loadAd down the first branch.
     */
    public static void preloadAd(Context context, String thirdPosId) {
        int adCount = 1;
        nativeExpressAD = new NativeExpressAD(context, buildDefaultAdSize(), thirdPosId, new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        });
        // GDT模板广告情况
        try {
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(true) // 设置自动播放视频 且 初始化静音
                    .setDetailPageMuted(false) // 进入详情情况下视频不静音播放
                    .build(); // 设置视频播放策略的配置
            // 为模板广告类设置 VideoOption
            nativeExpressAD.setVideoOption(videoOption);
            // 为模板广告类设置视频最小的可播放时长
            nativeExpressAD.setMinVideoDuration(2);
            // 为模板广告类设置视频最大的可播放时长
            nativeExpressAD.setMaxVideoDuration(5);
        } catch (Exception e) {
            // A failure while setting options is only printed, and the load below still runs.
            e.printStackTrace();
        }
        nativeExpressAD.loadAD(adCount);
    }

    private ADSize buildAdSize() {
        int adSizeWidth = 1280;
        int adSizeHeight = 720;
        return new ADSize(adSizeWidth, adSizeHeight);
    }

    private void loadAd(AdRequestParams params) {
        // A null request fails at once: the strategy is told and onAdError2 gets -1, but nothing
        // is reported as loaded.
        if (params == null) {
            if (null != loadStrategy) {
                loadStrategy.onLoadFailed();
            }
            onAdError2(-1, "gdt express feed" + " ad params is null");
            return;
        }
        String requestPosId = params.getPosId();
        // Taken when a preload exists and the position is not the banner one. Load start is
        // reported here and load end in onNoAD or onADLoaded; a wrapper is handed out before
        // the new request below returns.
        if (nativeExpressAD != null && !requestPosId.equals(AdDispatcher.bannerPosId)) {
            // Kept in a field so onNoAD and onADLoaded can compute the cost. For example, a start
            // at 1000 and a callback at 1350 report "350".
            loadStartTime = System.currentTimeMillis();
            // Start reports pass 0 as the first argument; onNoAD and onADLoaded pass 1.
            AdReporter.getInstance().reportLoad(0, gdtPosId, this.thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, this.adConfig, 0, "", adPosId, sourceCode, placementId);

            // The wrapper is handed out before the view arrives, as on the other path.
            feedAdWrapper = new ExpressFeedWrapper(null);
            onAdLoaded2(feedAdWrapper);
            // gdt模板广告初始化
            try {
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayPolicy(1)
                        .setAutoPlayMuted(true) // 设置自动播放视频 且 初始化静音
                        .setDetailPageMuted(false) // 进入详情情况下视频不静音播放
                        .build(); // 设置视频播放策略的配置
                // 为模板广告类设置 VideoOption
                nativeExpressAD.setVideoOption(videoOption);
                // 为模板广告类设置视频最小的可播放时长
                nativeExpressAD.setMinVideoDuration(2);
                // 为模板广告类设置视频最大的可播放时长
                nativeExpressAD.setMaxVideoDuration(5);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This instance becomes the listener, so onNoAD, onADLoaded and the render and event
            // callbacks below run for this load.
            nativeExpressAD = new NativeExpressAD(activityRef.get(), buildAdSize(), gdtPosId, this);
            nativeExpressAD.loadAD(1);

        } else {
            // GDT模板广告情况
            Log.d("ADallianceLog", "load gdt express feed ad; third pos id: " + gdtPosId);
            loadStartTime = System.currentTimeMillis();
            AdReporter.getInstance().reportLoad(0, gdtPosId, this.thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, this.adConfig, 0, "", adPosId, sourceCode, placementId);
            // handed over as on the preloaded path, so the media's listener hears show, click and close
            feedAdWrapper = new ExpressFeedWrapper(null);
            onAdLoaded2(feedAdWrapper);
            // Here the new request is created before the options, so the options below apply to
            // the request that loads.
            nativeExpressAD = new NativeExpressAD(activityRef.get(), buildAdSize(), gdtPosId, this);

            try {
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayPolicy(1)
                        .setAutoPlayMuted(true) // 设置自动播放视频 且 初始化静音
                        .setDetailPageMuted(false) // 进入详情情况下视频不静音播放
                        .build(); // 设置视频播放策略的配置
                // 为模板广告类设置 VideoOption
                nativeExpressAD.setVideoOption(videoOption);
                // 为模板广告类设置视频最小的可播放时长
                nativeExpressAD.setMinVideoDuration(2);
                // 为模板广告类设置视频最大的可播放时长
                nativeExpressAD.setMaxVideoDuration(5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            nativeExpressAD.loadAD(1);


        }
    }

    @Override
    public void onNoAD(AdError adError) {

        // For a parallel request, a failure is not passed to the load strategy, but it is still
        // sent to the callback and reported.
        boolean isReloadAd = requestParams.parallel;
        if (null != loadStrategy && !isReloadAd) {
            loadStrategy.onLoadFailed();
        }
        // If GDT gives no AdError, the error is -1 with an empty message.
        int code = -1;
        String message = "";
        if (adError != null) {
            code = adError.getErrorCode();
            message = adError.getErrorMsg();
        }

        onAdError2(code, message);
        long endLoadTime = System.currentTimeMillis();
        long costTime = endLoadTime - loadStartTime;
        // Unlike the success report in onADLoaded, this one carries the error code, and 1 instead
        // of 0 in its tenth argument.
        AdReporter.getInstance().reportLoad(1, gdtPosId, thirdPosId, sessionId, String.valueOf(endLoadTime), String.valueOf(costTime), String.valueOf(code), adData, adConfig, 1, "", adPosId, sourceCode, placementId);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.e("ADallianceLog", "onADLoaded");
        long endLoadTime = System.currentTimeMillis();
        long costTime = endLoadTime - loadStartTime;
        AdReporter.getInstance().reportLoad(1, gdtPosId, this.thirdPosId, sessionId, String.valueOf(endLoadTime), String.valueOf(costTime), "", adData, this.adConfig, 0, "", adPosId, sourceCode, placementId);
        // A container hidden by an earlier load is shown again before the new view goes in.
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        // Only the ad view this container held is released; another placement's view may still show.
        View oldView = adContainer.getChildCount() > 0 ? adContainer.getChildAt(0) : null;
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // A child that is not a GDT view is removed but not destroyed.
        if (oldView instanceof NativeExpressADView) {
            ((NativeExpressADView) oldView).destroy();
        }
        // Only the first view is used; both load paths request a single ad.
        expressAdView = list.get(0);
        // Complaint success is received but not acted on.
        expressAdView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {

            }
        });
        //根据广告类型创建视频监听事件并处理
        if (expressAdView.getBoundData().getAdPatternType() == 2) {
            expressAdView.setMediaListener(mediaListener);
            expressAdView.preloadVideo();
        }

        //直接展示出来
        adContainer.addView(expressAdView);
        //广告数据，出渲染逻辑
        expressAdView.render();

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.e("ADallianceLog", "onRenderFail");
        // On a render failure, the app's listener gets -1, the strategy is told unless the request
        // is parallel, and reportError gets 2.
        if (feedAdWrapper != null && feedAdWrapper.getListener() != null) {
            feedAdWrapper.getListener().onAdError(-1, "gdt express feed view render fail");
        }
        if (loadStrategy != null && !requestParams.parallel) {
            loadStrategy.onLoadFailed();
        }
        reportError(2, "");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // The cache entry for this response is removed even when the early return below skips the
        // rest.
        String resultId = adData.getCrequestid();

        AdCacheManager.remove(resultId);
        //设置加载完毕标志
        if (null != adConfig) {
            // The rendered flag lets only the first render of a non-parallel request count. For
            // example, with parallel false and isRendered already true, the method returns before
            // the strategy success, play count and report. A parallel request ignores the flag and
            // goes on.
            if (adConfig.isRendered() && !requestParams.parallel) {
                Log.d("ADallianceLog", "gdt express feed ad receiver, " + "express feed" + " ad HAD render ...");
                return;
            }
            adConfig.setRendered(true);
        }

        //响应广告的成功事件
        boolean isReloadAd = requestParams.parallel;
        if (null != loadStrategy && !isReloadAd) {
            loadStrategy.onLoadSuccess();
        }

        // Records a play against the request's originId and gdtPosId. The success report below
        // uses 1, where a render failure uses 2.
        AdDispatcher.recordPlayCount(adConfig.originId, "优量汇", gdtPosId);
        reportError(1, "");
    }

    /**
     * Exposure is forwarded to the listener and reported as a show event;
     * lastErrorCode is set to 2.
     */
    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        //上报有效 曝光监控
        reportPaMonitorWithTimestamp(AdSourceType.GDT, gdtPosId);
        if (feedAdWrapper != null && feedAdWrapper.getListener() != null) {
            feedAdWrapper.getListener().onAdShow();
        }
        AdDispatcher.lastErrorCode = 2;
        //透传展示监控
        AdReporter.getInstance().reportEvent(7, 1, 0, gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", adPosId, sourceCode, placementId);
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        //上报有效点击监控
        reportCaMonitor(AdSourceType.GDT, gdtPosId);
        // The click monitor is reported before the app's listener hears the click.
        if (feedAdWrapper != null && feedAdWrapper.getListener() != null) {
            feedAdWrapper.getListener().onAdClick();
        }
        //透传点击监控
        AdReporter.getInstance().reportEvent(8, 1, 0, gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", adPosId, sourceCode, placementId);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        //广告关闭监控的处理
        if (feedAdWrapper != null && feedAdWrapper.getListener() != null) {
            feedAdWrapper.getListener().onAdClose();
        }
        // Close is reported with the same first two arguments as a click, 8 and 1, but with 2
        // instead of 0 as the third.
        AdReporter.getInstance().reportEvent(8, 1, 2, gdtPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", adPosId, sourceCode, placementId);

    }

    /**
     * Leaving the app is neither forwarded nor reported.
     */
    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }
}
