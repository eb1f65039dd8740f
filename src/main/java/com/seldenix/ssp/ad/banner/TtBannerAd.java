/*
 * Requests one bytedance open ad SDK express banner as soon as the object is built, then renders
 * it into the given container and reports each stage. The constructor calls loadBannerAd, which
 * builds the ad slot and sends the request. On a loaded ad, onNativeExpressAdLoad wraps the first
 * item, binds the click, show, render and dislike callbacks, and then starts rendering.
 * onRenderSuccess places the view in the container. Banners share state through the rendered flag
 * on adConfig, which lets only the first render of a parallel batch be shown, and through static
 * counters on AdDispatcher that collect failures across a batch.
 */
package com.seldenix.ssp.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.api.listener.AdLoaderConfig;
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
 * 穿山甲Banner广告实现
 */
public class TtBannerAd extends BannerAd2 {
    /**
     * Created anew on each loadBannerAd call from the activity held by activityRef.
     */
    private TTAdNative ttAdNative = null;

    /**
     * The callbacks read parallel from this field rather than from the loadBannerAd argument; the
     * constructor sets it before loading, so both are the same object.
     */
    AdRequestParams adParams;

    public TtBannerAd(WeakReference<Activity> activityRef,
                      String posId,
                      ViewGroup container,
                      AdRequestParams adParams,
                      SAAllianceAdData adData,
                      AdRequestInfo requestInfo,
                      AdLoaderConfig adConfig,
                      AdCallback loadStrategy) {
        super(activityRef, posId, AdSourceType.CSJ, container, adParams, adData, requestInfo, adConfig, loadStrategy);
        this.adParams = adParams;
        // The session id must exist before loadBannerAd runs, because the first load report and
        // every later event carry it.
        this.sessionId = AdCacheManager.generateSessionId();
        // Building the object sends the network request at once; there is no separate load call.
        loadBannerAd(adParams);
    }

    /**
     * Must run before item.render(), otherwise the render result callbacks would have no listener
     * to reach.
     */
    private void bindInteractionListener(TTNativeExpressAd item, TtExpressAdWrapper ad) {
        AdLogger.logDebug(this, "tt banner ad bind listener, tt native express ad: " + item + "; banner ad view: " + ad);

        // On null it returns without binding, and the caller still calls render, so none of this
        // class's callbacks fire for that ad.
        if(item == null || ad == null) {
            return;
        }

        item.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdLogger.logDebug(TtBannerAd.this, "tt banner ad click, view: " + view + "; i: " + type + "; listener: " + (ad != null ? ad.getListener() : null));
                reportCaMonitor(AdSourceType.CSJ, sdkId);

                if(ad != null && ad.getListener() != null) {
                    ad.getListener().onAdClick();
                }

                // 日志上报：广告点击(模板)
                AdReporter.getInstance().reportEvent(8, 1, 0, sdkId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", posId, adId, placementId);
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLogger.logDebug(TtBannerAd.this, "tt banner ad show, view: " + view + "; i: " + type + "; listener: " + (ad != null ? ad.getListener() : null));
                reportPaMonitorWithTimestamp(AdSourceType.CSJ, sdkId);

                if(ad != null && ad.getListener() != null) {
                    ad.getListener().onAdShow();
                }

                // Every banner writes the same static field on each show.
                AdDispatcher.lastErrorCode = 1;

                // 日志上报：广告展现(模板)
                AdReporter.getInstance().reportEvent(7, 1, 0, sdkId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", posId, adId, placementId);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLogger.logDebug(TtBannerAd.this, "tt banner ad render fail, view: " + view + "; s: " + msg + "; i: " + code + "; listener: " + (ad != null ? ad.getListener() : null));

                if(ad != null && ad.getListener() != null) {
                    ad.getListener().onAdError(code, msg);
                }

                // In parallel mode a render failure reaches neither loadStrategy nor the shared
                // failure counter; only the error report below is sent.
                if(loadStrategy != null && !adParams.parallel) {
                    loadStrategy.onLoadFailed();
                }

                // Render results go through reportError with 2 for failure and 1 for success.
                reportError(2, String.valueOf(code));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLogger.logDebug(TtBannerAd.this, "tt banner ad render success, container: " + container + "; view: " + view + "; v: " + width + "; v1: " + height);

                String crequestid = adData.getCrequestid();
                long successTimeStamp = System.currentTimeMillis();
                // The delay is measured from the request time cached under crequestid, not from
                // loadStartTime; for example, a request at 1000 ms and a render at 1800 ms give
                // 800.
                long loadDelay = successTimeStamp - AdCacheManager.getRequestTime(crequestid);

                // With a null adConfig there is no duplicate check, and every successful render
                // replaces the container's view.
                if(adConfig != null) {
                    // adConfig may be shared with other banners. After one render marks it, a
                    // later render (a slower source of the same parallel batch) only reports
                    // event 3 and returns. It does not replace the view and does not notify loadStrategy.
                    boolean isThisAdHadRender = adConfig.isRendered();
                    if(isThisAdHadRender) {
                        // 已有相同配置的广告渲染，当前渲染事件多余
                        AdLogger.logDebug(TtBannerAd.this, "tt banner ad render success, banner ad HAD render ...");
                        AdReporter.getInstance().reportStage(3, sdkId, thirdPosId, sessionId, String.valueOf(successTimeStamp), String.valueOf(loadDelay), "", adData);
                        return;
                    }

                    // 记录当前渲染配置项
                    AdLogger.logDebug(TtBannerAd.this, "tt banner ad render success, banner ad NOT render ...");
                    adConfig.setRendered(true);
                }

                // removeAllViews keeps a single banner in the container; with a null container the
                // ad is rendered and still reported as a success, but it is never attached.
                if(container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }

                // loadStrategy hears success only while adParams.parallel is false; failures below
                // use the same condition.
                if(loadStrategy != null && !adParams.parallel) {
                    loadStrategy.onLoadSuccess();
                }

                reportError(1, "");
            }
        });

        // A user close is reported as event 8 with 2 as its third value, which sets it apart from
        // a click (8, 1, 0).
        item.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                AdLogger.logDebug(TtBannerAd.this, "tt banner ad dislike, selected i: " + position + "; s: " + value);

                // 执行广告自定义关闭事件
                if(ad != null && ad.getListener() != null) {
                    ad.getListener().onAdClose();
                }

                // 日志上报：用户手动关闭广告(模板)
                AdReporter.getInstance().reportEvent(8, 1, 2, sdkId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", posId, adId, placementId);
            }

            @Override
            public void onCancel() {
                AdLogger.logDebug(TtBannerAd.this, "tt banner ad dislike, cancel ...");
            }
        });
    }

    private void loadBannerAd(AdRequestParams adRequestParams) {
        AdLogger.logDebug(this, "load tt banner ad, params: " + adRequestParams + "; third pos id: " + sdkId);

        // A null params object fails at once, whatever the parallel mode, and no load report is
        // sent.
        if(adRequestParams == null) {
            if(loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            onAdError2(-1, "tt banner ad params is null");
            return;
        }

        // Both onError and onNativeExpressAdLoad measure their load delay from this timestamp.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, sdkId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, "", posId, adId, placementId);

        // Only policy 2 turns autoplay off; any other value, 0 included, turns it on.
        boolean isAutoPlay = adRequestParams.getAutoPlayPolicy() != 2;

        // 封装请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkId)
                .setAdCount(1)
                .setImageAcceptedSize(adRequestParams.getImageWidth(), adRequestParams.getImageHeight())
                .setExpressViewAcceptedSize(adRequestParams.getExpressWidth(), adRequestParams.getExpressHeight())
                .setIsAutoPlay(isAutoPlay)// 是否自动播放
                .setSupportDeepLink(true)// 是否支持deeplink功能
                .build();

        // 实例化穿山甲广告对象
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());

        // 发起加载请求
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TtBannerAd.this, "tt banner ad error, error code: " + code + "; error message: " + message);

                // Because of short-circuiting, the shared counter rises only when loadStrategy is
                // non-null and the request is parallel; with rewardLoadCount 3, the first two
                // failures raise it to 1 and 2 silently, and the third reaches 3 and calls
                // onLoadFailed.
                if(loadStrategy != null && !adParams.parallel) {
                    loadStrategy.onLoadFailed();
                } else if (loadStrategy != null && ++AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                    // a parallel batch goes on once every source of it has failed
                    loadStrategy.onLoadFailed();
                }

                // 执行外部错误回调
                onAdError2(code, message);

                // 上报广告加载失败
                long loadTimestamp = System.currentTimeMillis();
                long loadDelay = loadTimestamp - loadStartTime;
                // A failed load uses the same report as a success, with the SDK code in the
                // seventh value and 1 instead of 0 in the tenth.
                AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(loadTimestamp), String.valueOf(loadDelay), String.valueOf(code), adData, adConfig, 1, "", posId, adId, placementId);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                AdLogger.logDebug(TtBannerAd.this, "tt banner ad load, list: " + list);

                // An empty or null result fails like onError, but unlike onError it sends no load
                // report.
                if(list == null || list.isEmpty() || list.get(0) == null) {
                    if(loadStrategy != null && !adParams.parallel) {
                        loadStrategy.onLoadFailed();
                    } else if (loadStrategy != null && ++AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                        // a parallel batch goes on once every source of it has failed
                        loadStrategy.onLoadFailed();
                    }

                    // 执行外部错误回调
                    onAdError2(-1, "tt banner data is empty");
                    return;
                }

                // Only the first ad is used, which matches the slot's ad count of 1.
                TTNativeExpressAd item = list.get(0);

                // 记录广告数据到广告Wrap类
                TtExpressAdWrapper ad = new TtExpressAdWrapper(item);
                // Callbacks look up ad.getListener() each time they fire, so a listener attached
                // here is in place for every later event.
                onAdLoaded2(ad);// 绑定外部广告监听和第三方id

                // 广告加载成功
                long loadTimestamp = System.currentTimeMillis();
                long loadDelay = loadTimestamp - loadStartTime;
                AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(loadTimestamp), String.valueOf(loadDelay), "", adData, adConfig, 0, "", posId, adId, placementId);

                // 广告加载成功执行交互组件监听
                bindInteractionListener(item, ad);

                // 解析广告
                long renderTimestamp = System.currentTimeMillis();
                // Stage 0 marks the start of rendering; stage 3 is sent only for a render that
                // comes after the batch is already shown.
                AdReporter.getInstance().reportStage(0, sdkId, thirdPosId, sessionId, String.valueOf(renderTimestamp), "", "", adData);
                // Called last, after the listeners are bound; the result arrives in
                // onRenderSuccess or onRenderFail.
                item.render();
            }
        });
    }
}
