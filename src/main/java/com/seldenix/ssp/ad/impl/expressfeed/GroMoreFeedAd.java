/*
 * Loads one GroMore native ad for a feed slot, turns it into an Android view and passes that view
 * and later show, click, dislike and error events to a listener while sending load and event
 * reports. The constructor calls loadAd, which either reuses the static cachedNativeAd or starts a
 * GroMoreNativeLoader request whose callback stores the first returned ad. showAd then builds a
 * view in one of two ways: express ads are rendered by the SDK into a container, and other ads are
 * bound into a local layout chosen by image mode through bindAdView. Once a listener has the view,
 * showAd clears the cache and calls preloadAd so the next instance can skip the network wait.
 * Instances share the static ad, loader, unit id, slot id and channel code, so a newer instance
 * overwrites values that older callbacks still read.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.loader.GroMoreNativeLoader;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.utils.DisplayUtils;
import com.seldenix.ssp.ad.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loading starts in the constructor, so on the cached path onAdLoaded2 and showAd run before the
 * constructor returns.
 */
public class GroMoreFeedAd extends ExpressFeedBaseAd {
    /**
     * Starts true and showAd sets it false, so the loader callback builds a view only if showAd
     * has not already run for this instance.
     */
    private boolean autoShow = true;
    /**
     * Created when an ad becomes available and passed to onAdLoaded2. Every forwarding call below
     * checks both this holder and its listener for null, so events before that point are dropped.
     */
    private ExpressFeedStub listenerHolder = null;
    /**
     * Static copy of thirdPosId, used for the SDK load, the preload and every report, so the last
     * constructed instance decides its value.
     */
    private static String adUnitId;
    /**
     * Set to a fixed string in the constructor and sent with every report.
     */
    public static String channelCode;
    /**
     * Static copy of mainThirdAppId, sent with every report.
     */
    public static String adSlotId;
    /**
     * Kept so the express render callback can read the parallel flag after loadAd returns.
     */
    AdRequestParams adParams;
    /**
     * Next ad to show. Either load callback fills it, loadAd reads it to skip a request, and
     * showAd clears it once a listener has taken the view.
     */
    public static GMNativeAd cachedNativeAd;
    /**
     * Shared by all instances; each load and preload replaces it. Their callbacks act on the
     * loader they were built with.
     */
    public static GroMoreNativeLoader loader;
    /**
     * Passes null for one base argument and GROMORE as the source type. loadAd then reads adData,
     * adConfig and placementId from the base class right away.
     */
    public GroMoreFeedAd(WeakReference<Activity> activityRef,
                         String thirdPosId,
                         String mainThirdAppId,
                         String mainThirdPosId,
                         AdRequestParams params,
                         SAAllianceAdData adInfo,
                         AdRequestInfo adLoadInfo,
                         AdLoadCallback loadCallback,
                         AdCallback loadStrategy) {
        super(activityRef,
                thirdPosId,
                mainThirdAppId,
                mainThirdPosId,
                null,
                AdSourceType.GROMORE,
                params,
                adInfo,
                adLoadInfo,
                loadCallback,
                loadStrategy);
        adParams = params;
        adUnitId = thirdPosId;
        adSlotId = mainThirdAppId;
        channelCode = "10005";
        // A new session id for each instance ties this instance's load reports and event reports
        // together.
        sessionId = AdCacheManager.generateSessionId();
        loadAd(adParams);

    }
    /**
     * Either path sends a load report with first argument 0 at the start and one with 1 at the
     * finish. The finish report carries elapsed milliseconds as a string.
     */
    private void loadAd(AdRequestParams params) {
        // With no params, the strategy is told of failure and onAdError2 gets -1. The method
        // returns before any report is sent.
        if (params == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            onAdError2(-1, "tt express feed ad params is null");
            return;
        }
        String posId = params.getPosId();
        // The cached ad is reused unless this request's position id equals
        // AdDispatcher.bannerPosId. posId is dereferenced here, so getPosId must not be null while
        // an ad is cached.
        if (cachedNativeAd != null && !posId.equals(AdDispatcher.bannerPosId)) {
            loadStartTime = System.currentTimeMillis();
            // Start and finish reports go out back to back with no request in between. For
            // example, start 1000 and end 1002 report an elapsed time of "2".
            AdReporter.getInstance().reportLoad(0, adUnitId, thirdPosId, sessionId,String.valueOf(loadStartTime), "", "", adData, adConfig,  0, "",adSlotId,channelCode,placementId);
            {
                AdDispatcher.recordPlayCount(adConfig.originId, "GroMore", adUnitId);
                long endTime = System.currentTimeMillis();
                long timeElapsed = endTime - loadStartTime;
                AdReporter.getInstance().reportLoad(1, adUnitId, thirdPosId, sessionId,String.valueOf(endTime), String.valueOf(timeElapsed), "", adData, adConfig,  0, "",adSlotId,channelCode,placementId);
            }
            // The holder is created and handed over before showAd, because showAd passes the view
            // on only when the holder's listener is set.
            listenerHolder = new ExpressFeedStub();
            onAdLoaded2(listenerHolder);
            Log.e("ADallianceLog", "Gromore广告 直接展示");
            showAd();
            return;


        }
        AdLogger.logDebug(this, "load tt express feed ad, params: " + params + "; third pos id: " + adUnitId);
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, adUnitId, thirdPosId, sessionId,String.valueOf(loadStartTime), "", "", adData, adConfig,  0, "",adSlotId,channelCode,placementId);
         // A final one-element array is used because the callback is created in the same
         // expression that assigns the loader, so the callback cannot name a local variable that
         // is not yet assigned.
         final GroMoreNativeLoader[] ownLoader = new GroMoreNativeLoader[1];
         loader= ownLoader[0] = new GroMoreNativeLoader(activityRef.get(), new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                Log.e("ADallianceLog", "Gromore feed 广告 加载success");
                ownLoader[0].prepare();
                ownLoader[0].release();
                if (ads != null && !ads.isEmpty()) {
                    // The first ad becomes the one to show. Every returned ad is still passed to
                    // cacheAd on this loader.
                    cachedNativeAd = ads.get(0);
                    listenerHolder = new ExpressFeedStub();
                    onAdLoaded2(listenerHolder);
                    for (GMNativeAd ad : ads) {
                        ownLoader[0].cacheAd(ad);
                    }
                    // Skipped when showAd has already run for this instance, which prevents a
                    // second view from being built.
                    if (autoShow) {
                        showAd();
                    }
                    {
                        // Runs after showAd, so the elapsed time includes building the view and
                        // any synchronous rendering.
                        AdDispatcher.recordPlayCount(adConfig.originId, "GroMore", adUnitId);
                        long endTime = System.currentTimeMillis();
                        long timeElapsed = endTime - loadStartTime;
                        AdReporter.getInstance().reportLoad(1, adUnitId, thirdPosId, sessionId,String.valueOf(endTime), String.valueOf(timeElapsed), "", adData, adConfig,  0, "",adSlotId,channelCode,placementId);
                    }
                }
            }
            @Override
            public void onAdLoadedFail(AdError adError) {


                //穿山甲加载异常
                Log.e("ADallianceLog", "Gromore广告 加载fail" + adError.message + adError.code);
                ownLoader[0].release();
                // In parallel mode the strategy is not told of the failure. params is the argument
                // captured from loadAd.
                if (loadStrategy != null && !params.parallel) {
                    loadStrategy.onLoadFailed();
                }

                long endTime = System.currentTimeMillis();
                long timeElapsed = endTime - loadStartTime;
                AdReporter.getInstance().reportLoad(1, adUnitId, thirdPosId, sessionId,String.valueOf(endTime), String.valueOf(timeElapsed), String.valueOf(adError.code), adData, adConfig,  1, "",adSlotId,channelCode,placementId);

            }
        });



        // At this point the static loader is the same object as ownLoader[0].
        loader.load(adUnitId,1,1);
    }
    /**
     * Fills cachedNativeAd for the next loadAd. It sends no reports, keeps no listener and only
     * releases the loader on failure. It also replaces the static loader.
     */
    public static void preloadAd(Context context, String mainPosId) {
        final GroMoreNativeLoader[] ownLoader = new GroMoreNativeLoader[1];
        loader= ownLoader[0] = new GroMoreNativeLoader(context, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                ownLoader[0].prepare();
                ownLoader[0].release();
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept here. Unlike loadAd, nothing is passed to cacheAd.
                    cachedNativeAd = ads.get(0);
                }
            }
            @Override
            public void onAdLoadedFail(AdError adError) {
                ownLoader[0].release();
            }
        });
        loader.load(mainPosId,1,1);
    }
    GMNativeAdListener nativeAdListener = new GMNativeAdListener() {
        @Override
        public void onAdShow() {
            // 广告展示
        }

        @Override
        public void onAdClick() {
            // 广告被点击
        }
    };
    /**
     * Builds a view from the cached ad, hands it to the listener, then clears the cache and
     * preloads the next ad with the same unit id.
     */
    private void showAd() {
        // Returns without changing autoShow, so a later load callback can still show.
        if (cachedNativeAd == null) return;
        // Cleared before building, so the load callback that runs afterwards does not build a
        // second view.
        autoShow = false;
        View adView = null;
        // Express ads get a container that the SDK fills after render. All others are bound into a
        // local layout below.
        if (cachedNativeAd.isExpressAd()){
            adView = createExpressView(null,cachedNativeAd);
        }
        else {
            // 按图片模式选择布局
            if (cachedNativeAd.getAdImageMode() == 2) {
                adView = createSmallPicView(null, cachedNativeAd);
            } else if (cachedNativeAd.getAdImageMode() == 3) {
                adView = createLargePicView(null, cachedNativeAd);
            } else if (cachedNativeAd.getAdImageMode() == 4) {
                adView = createGroupPicView(null, cachedNativeAd);
            } else if (cachedNativeAd.getAdImageMode() == 5) {
                adView = createLargeVideoView(null, cachedNativeAd);
            } else if (cachedNativeAd.getAdImageMode() == 16) {
                adView = createVerticalPicView(null, cachedNativeAd);
            } else if (cachedNativeAd.getAdImageMode() == 15) {
                adView = createLargeVideoView(null, cachedNativeAd);
            }
        }

        // The cache is cleared and the preload started only when a listener got the view. Without
        // one, the ad stays cached and the next loadAd takes the direct-show path.
        if (listenerHolder != null && listenerHolder.getListener() != null) {
            listenerHolder.getListener().onRenderSuccess(adView);
            cachedNativeAd = null;
            preloadAd(activityRef.get(),adUnitId);
        }

    }
    /**
     * Inflates a container, wires the dislike, express and video listeners, then calls render. The
     * SDK view is added to the container only in onRenderSuccess, so the returned view is empty
     * until then. Exceptions are printed and whatever was built so far, possibly null, is
     * returned.
     */
    private View createExpressView(ViewGroup root, @NonNull GMNativeAd ad) {
        View view = null;
        try {
            view = LayoutInflater.from(GroMoreFeedAd.this.activityRef.get()).inflate(R.layout.listitem_ad_native_express, root, false);
            ExpressViewHolder holder = new ExpressViewHolder();
            // The holder is stored as the view's tag, and the render callback captures it to find
            // the container.
            holder.expressContainer = view.findViewById(R.id.iv_listitem_express);
            view.setTag(holder);
            if (ad.hasDislike()) {
                // Choosing a dislike reason closes the ad through the listener and sends event
                // report 8 with third argument 2.
                ad.setDislikeCallback(GroMoreFeedAd.this.activityRef.get(), new GMDislikeCallback() {
                    @Override
                    public void onShow() {
                        // Dislike Dialog显示时的回调
                    }

                    @Override
                    public void onSelected(int position, String value) {
                        // Dislike Dialog点击选择时的回调，用于广告上报
                        onAdDislike();
                        if (listenerHolder != null && listenerHolder.getListener() != null)
                            listenerHolder.getListener().onAdClose();
                        AdReporter.getInstance().reportEvent(8, 1, 2, adUnitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "",adSlotId,channelCode,placementId);
                    }

                    @Override
                    public void onCancel() {
                        // Dislike Dialog取消时的回调

                    }

                    @Override
                    public void onRefuse() {
                    }
                });
            }
            // Routes SDK events for express ads to the listener and the reporter. Clicks and
            // dislikes both use event type 8 and differ by the third argument, 0 or 2.
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                    reportCaMonitor(AdSourceType.GROMORE, adUnitId);
                    if (listenerHolder != null && listenerHolder.getListener() != null)
                        listenerHolder.getListener().onAdClick();
                    AdReporter.getInstance().reportEvent(8, 1,  0, adUnitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "",adSlotId,channelCode,placementId);
                }

                @Override
                public void onAdShow() {
                    // A show sets AdDispatcher.lastErrorCode to 1 and sends event report 7.
                    reportPaMonitorWithTimestamp(AdSourceType.GROMORE, adUnitId);
                    if (listenerHolder != null && listenerHolder.getListener() != null)
                        listenerHolder.getListener().onAdShow();
                    AdDispatcher.lastErrorCode = 1;
                    AdReporter.getInstance().reportEvent(7, 1, 0, adUnitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "",adSlotId,channelCode,placementId);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A render failure goes to the listener as an error and is reported through
                    // reportError with 2 and the code as a string.
                    if (listenerHolder != null && listenerHolder.getListener() != null)
                        listenerHolder.getListener().onAdError(code, msg);
                    reportError(2, String.valueOf(code));
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    if (holder.expressContainer != null) {
                        View expressView = ad.getExpressView();
                        int targetWidth;
                        int targetHeight;

                        // The pair (-1, -2) matches the values of MATCH_PARENT and WRAP_CONTENT,
                        // and it is passed through as those constants.
                        if (width == -1 && height == -2) {
                            targetWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                            targetHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            // Otherwise the view fills the screen width and its height keeps the
                            // SDK's aspect ratio. For example, 600x300 on a 1080-pixel screen
                            // gives 1080x540.
                            targetWidth = DisplayUtils.getScreenWidth(activityRef.get());
                            targetHeight = (int) ((targetWidth * height) / width);
                        }

                        if (expressView != null) {
                            // An Android view may have only one parent, and addView throws if it
                            // already has one, so the express view is detached first.
                            ScreenUtils.detachFromParent(expressView);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(targetWidth, targetHeight);
                            // Cleared first so a repeated render success replaces the view rather
                            // than stacking a second copy.
                            holder.expressContainer.removeAllViews();
                            holder.expressContainer.addView(expressView, params);
                        }
                    }


                    // Removes this request's entry from AdCacheManager, keyed by the request id in
                    // adData.
                    String slotId = adData.getCrequestid();
                    // 移除缓存
                    AdCacheManager.remove(slotId);
                    // Outside parallel mode, a second render success for an already rendered
                    // config returns here, so onLoadSuccess and reportError(1) fire once. In
                    // parallel mode the flag is set but the strategy is never told.
                    if (adConfig != null) {
                        if (adConfig.isRendered() && !adParams.parallel) return;
                        adConfig.setRendered(true);
                    }
                    if (loadStrategy != null && !adParams.parallel) {
                        loadStrategy.onLoadSuccess();
                    }
                    reportError(1, "");
                }
            });
            // 设置视频监听回调
            ad.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoError(AdError adError) {

                }

                @Override
                public void onVideoCompleted() {

                }
            });
            // Called last so every listener above is in place before the SDK starts rendering.
            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
    /**
     * Inflates the small-picture layout, fills the holder, maps view ids for the SDK, binds, then
     * loads the main image with Glide.
     */
    private View createSmallPicView(ViewGroup root, @NonNull GMNativeAd ad) {
        View nativeView = LayoutInflater.from(activityRef.get()).inflate(R.layout.listitem_ad_small_pic, root, false);
        SmallPicViewHolder holder = new SmallPicViewHolder();
        holder.titleView = (TextView) nativeView.findViewById(R.id.tv_listitem_ad_title);
        holder.sourceView = (TextView) nativeView.findViewById(R.id.tv_listitem_ad_source);
        holder.descView = (TextView) nativeView.findViewById(R.id.tv_listitem_ad_desc);
        holder.smallImageView = (ImageView) nativeView.findViewById(R.id.iv_listitem_image);
        holder.icon = (ImageView) nativeView.findViewById(R.id.iv_listitem_icon);
        holder.dislikeButton = (ImageView) nativeView.findViewById(R.id.iv_listitem_dislike);
        holder.ctaButton = (Button) nativeView.findViewById(R.id.btn_listitem_creative);

        // 应用信息相关的视图
        holder.appInfoLayout = (LinearLayout) nativeView.findViewById(R.id.app_info);
        holder.appNameView = (TextView) nativeView.findViewById(R.id.app_name);
        holder.authorView = (TextView) nativeView.findViewById(R.id.author_name);
        holder.packageSizeView = (TextView) nativeView.findViewById(R.id.package_size);
        holder.permissionsUrlView = (TextView) nativeView.findViewById(R.id.permissions_url);
        holder.permissionsContentView = (TextView) nativeView.findViewById(R.id.permissions_content);
        holder.privacyView = (TextView) nativeView.findViewById(R.id.privacy_agreement);
        holder.versionView = (TextView) nativeView.findViewById(R.id.version_name);

        // Every id here must exist in the same layout that was inflated above, because
        // registerView receives this binder with the inflated root.
        GMViewBinder adViewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_small_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .build();

        // Binding comes before the image request. Glide loads the image asynchronously into the
        // already registered view.
        bindAdView(nativeView, holder, ad, adViewBinder);

        if (ad.getImageUrl() != null) {
            Glide.with(activityRef.get()).load(ad.getImageUrl()).into(holder.smallImageView);
        }
        return nativeView;

    }
    /**
     * Shared wiring for every templated layout: the dislike button, app info, the native listener,
     * view registration and the text and button content. It needs a FeedViewHolder whose common
     * fields were filled by the caller.
     */
    private void bindAdView(View view,
                            FeedViewHolder holder,
                            GMNativeAd ad,
                            GMViewBinder adViewBinder) {
        // 广告申诉
        if (ad.hasDislike()) {
            // The dialog is fetched once per bind. Its callback is set at each click, after the
            // dialog is shown.
            GMAdDislike dislikeDialog = ad.getDislikeDialog(activityRef.get());
            holder.dislikeButton.setVisibility(View.VISIBLE);
            // 为 dislike 按钮设置点击事件
            holder.dislikeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dislikeDialog.showDislikeDialog();
                    // 设置 dislike 事件的回调
                    dislikeDialog.setDislikeCallback(new GMDislikeCallback() {
                        @Override
                        public void onShow() {
                            // Dislike Dialog显示时的回调
                        }

                        @Override
                        public void onSelected(int position, String value) {
                            // Dislike Dialog点击选择时的回调，用于广告上报
                            onAdDislike();
                            if (listenerHolder != null && listenerHolder.getListener() != null)
                                listenerHolder.getListener().onAdClose();
                            AdReporter.getInstance().reportEvent(8, 1, 2, adUnitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "",adSlotId,channelCode,placementId);
                        }

                        @Override
                        public void onCancel() {
                            // Dislike Dialog取消时的回调

                        }

                        @Override
                        public void onRefuse() {
                        }
                    });
                }
            });
        } else {
            // Ads without dislike hide the button.
            if (holder.dislikeButton != null) {
                holder.dislikeButton.setVisibility(View.GONE);
            }
        }


// 绑定应用信息
        bindAppInfo(ad, holder);

        // Set before registerView, so the SDK already has a listener when the views become live.
        ad.setNativeAdListener(nativeAdListener);
        // The creative views are the whole layout plus the text fields, the icon and the media
        // view that matches the holder's subclass.
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(view); // 整个广告布局
        creativeViewList.add(holder.sourceView); // 广告来源
        creativeViewList.add(holder.titleView); // 标题
        creativeViewList.add(holder.descView); // 描述
        creativeViewList.add(holder.icon); // 图标

        // The holder subclasses are separate siblings, so at most one branch matches. A plain
        // FeedViewHolder adds no media view.
        if (holder instanceof LargePicViewHolder) {
            creativeViewList.add(((LargePicViewHolder) holder).largeImageView); // 大图
        } else if (holder instanceof SmallPicViewHolder) {
            creativeViewList.add(((SmallPicViewHolder) holder).smallImageView); // 小图
        } else if (holder instanceof VerticalPicViewHolder) {
            creativeViewList.add(((VerticalPicViewHolder) holder).verticalImageView); // 竖图
        } else if (holder instanceof LargeVideoViewHolder) {
            creativeViewList.add(((LargeVideoViewHolder) holder).videoContainer); // 视频
        } else if (holder instanceof GroupPicViewHolder) {
            GroupPicViewHolder groupHolder = (GroupPicViewHolder) holder;
            creativeViewList.add(groupHolder.groupImage1View); // 组图1
            creativeViewList.add(groupHolder.groupImage2View); // 组图2
            creativeViewList.add(groupHolder.groupImage3View); // 组图3
        }

        // Only the call-to-action button is registered as a click view.
        List<View> clickViewList = new ArrayList<>();
        // 设置可被点击的view，点击后触发广告的点击事件
        clickViewList.add(holder.ctaButton);
        // The cast requires each templated layout's root to be a ViewGroup, otherwise a
        // ClassCastException is thrown here.
        ad.registerView((ViewGroup) view, creativeViewList, clickViewList, adViewBinder);
        holder.titleView.setText(ad.getTitle());
        holder.descView.setText(ad.getDescription());
        // An empty or null source falls back to a fixed label.
        holder.sourceView.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());

        // 加载 Icon 图片
        String iconUrl = ad.getIconUrl();
        if (iconUrl != null)
            Glide.with(activityRef.get()).load(iconUrl).into(holder.icon);

        // 根据广告类型处理 Button 显示
        Button ctaButton = holder.ctaButton;
        // Types 4, 2 and 3 show the ad's action text with a fixed label as fallback, type 5 always
        // shows a fixed label, and any other type hides the button. For example, type 3 with empty
        // action text shows "查看详情".
        int interactionType = ad.getInteractionType();
        if (interactionType == 4) {
            ctaButton.setVisibility(View.VISIBLE);
            ctaButton.setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
        } else if (interactionType == 5) {
            ctaButton.setVisibility(View.VISIBLE);
            ctaButton.setText("立即拨打");
        } else if (interactionType == 2 || interactionType == 3) {
            ctaButton.setVisibility(View.VISIBLE);
            ctaButton.setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
        } else {
            ctaButton.setVisibility(View.GONE);
        }
    }
    private void onAdDislike() {

    }
    /**
     * A null holder returns. A null ad, or an ad without app info, hides the block. Otherwise each
     * field is shown after a fixed label.
     */
    private void bindAppInfo(GMNativeAd ad, FeedViewHolder holder) {
        if (holder == null) return;
        if (ad != null && ad.getNativeAdAppInfo() != null) {
            holder.appInfoLayout.setVisibility(View.VISIBLE);
            TTNativeAdAppInfo appInfo = ad.getNativeAdAppInfo();
            holder.appNameView.setText("应用名称：" + appInfo.getAppName());
            holder.authorView.setText("开发者：" + appInfo.getAuthorName());
            // The size is shown as the raw number, so 1048576 is shown as "1048576".
            holder.packageSizeView.setText("包大小：" + appInfo.getPackageSizeBytes());
            holder.permissionsUrlView.setText("权限url:" + appInfo.getPermissionsUrl());
            holder.privacyView.setText("隐私url：" + appInfo.getPrivacyAgreement());
            holder.versionView.setText("版本号：" + appInfo.getVersionName());
            holder.permissionsContentView.setText("权限内容:" + permissionsToString(appInfo.getPermissionsMap()));
        } else {
            holder.appInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes one line per entry in the map's iteration order. For example, {"CAMERA": "photos"}
     * gives "CAMERA : photos \n". A null or empty map gives "".
     */
    private String permissionsToString(Map<String, String> permissionsMap) {
        if (permissionsMap == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        for (String key : permissionsMap.keySet()) {
            buffer.append(key + " : " + permissionsMap.get(key) + " \n");
        }
        return buffer.toString();
    }
    /**
     * The video container is bound through the media view id, so no image is loaded here.
     * Exceptions are printed and the view built so far, possibly null, is returned.
     */
    private View createLargeVideoView(ViewGroup root, @NonNull GMNativeAd ad) {
        View adView = null;
        try {
            adView = LayoutInflater.from(activityRef.get()).inflate(R.layout.listitem_ad_large_video, root, false);
            LargeVideoViewHolder holder = new LargeVideoViewHolder();
            holder.titleView = adView.findViewById(R.id.tv_listitem_ad_title);
            holder.descView = adView.findViewById(R.id.tv_listitem_ad_desc);
            holder.sourceView = adView.findViewById(R.id.tv_listitem_ad_source);
            holder.videoContainer = adView.findViewById(R.id.iv_listitem_video);
            holder.icon = adView.findViewById(R.id.iv_listitem_icon);
            holder.dislikeButton = adView.findViewById(R.id.iv_listitem_dislike);
            holder.ctaButton = adView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout logoLayout = (RelativeLayout) adView.findViewById(R.id.tt_ad_logo);

            // 应用信息相关的视图
            holder.appInfoLayout = (LinearLayout) adView.findViewById(R.id.app_info);
            holder.appNameView = (TextView) adView.findViewById(R.id.app_name);
            holder.authorView = (TextView) adView.findViewById(R.id.author_name);
            holder.packageSizeView = (TextView) adView.findViewById(R.id.package_size);
            holder.permissionsUrlView = (TextView) adView.findViewById(R.id.permissions_url);
            holder.permissionsContentView = (TextView) adView.findViewById(R.id.permissions_content);
            holder.privacyView = (TextView) adView.findViewById(R.id.privacy_agreement);
            holder.versionView = (TextView) adView.findViewById(R.id.version_name);

            GMViewBinder adViewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            // 设置视频监听回调
            ad.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoError(AdError adError) {

                }

                @Override
                public void onVideoCompleted() {

                }
            });
            bindAdView(adView, holder, ad, adViewBinder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adView;
    }


    /**
     * Same steps as the small-picture view but with the vertical layout and the vertical image
     * view.
     */
    private View createVerticalPicView(ViewGroup root, @NonNull GMNativeAd ad) {
        View nativeView = LayoutInflater.from(activityRef.get()).inflate(R.layout.listitem_ad_vertical_pic, root, false);
        VerticalPicViewHolder holder = new VerticalPicViewHolder();
        holder.titleView = (TextView) nativeView.findViewById(R.id.tv_listitem_ad_title);
        holder.sourceView = (TextView) nativeView.findViewById(R.id.tv_listitem_ad_source);
        holder.descView = (TextView) nativeView.findViewById(R.id.tv_listitem_ad_desc);
        holder.verticalImageView = (ImageView) nativeView.findViewById(R.id.iv_listitem_image);
        holder.icon = (ImageView) nativeView.findViewById(R.id.iv_listitem_icon);
        holder.dislikeButton = (ImageView) nativeView.findViewById(R.id.iv_listitem_dislike);
        holder.ctaButton = (Button) nativeView.findViewById(R.id.btn_listitem_creative);

        RelativeLayout logoLayout = (RelativeLayout) nativeView.findViewById(R.id.tt_ad_logo);

        // 应用信息相关的视图
        holder.appInfoLayout = (LinearLayout) nativeView.findViewById(R.id.app_info);
        holder.appNameView = (TextView) nativeView.findViewById(R.id.app_name);
        holder.authorView = (TextView) nativeView.findViewById(R.id.author_name);
        holder.packageSizeView = (TextView) nativeView.findViewById(R.id.package_size);
        holder.permissionsUrlView = (TextView) nativeView.findViewById(R.id.permissions_url);
        holder.permissionsContentView = (TextView) nativeView.findViewById(R.id.permissions_content);
        holder.privacyView = (TextView) nativeView.findViewById(R.id.privacy_agreement);
        holder.versionView = (TextView) nativeView.findViewById(R.id.version_name);

        GMViewBinder adViewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_vertical_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .iconImageId(R.id.iv_listitem_icon)
                .callToActionId(R.id.btn_listitem_creative)
                .sourceId(R.id.tv_listitem_ad_source)
                .logoLayoutId(R.id.tt_ad_logo)
                .build();
        bindAdView(nativeView, holder, ad, adViewBinder);
        if (ad.getImageUrl() != null) {
            Glide.with(activityRef.get()).load(ad.getImageUrl()).into(holder.verticalImageView);
        }
        return nativeView;
    }

    /**
     * Binds three image views, and the binder maps the first one both as the main image and as
     * group image 1.
     */
    private View createGroupPicView(ViewGroup root, @NonNull GMNativeAd ad) {
        View nativeView = LayoutInflater.from(activityRef.get()).inflate(R.layout.listitem_ad_group_pic, root, false);
        GroupPicViewHolder holder = new GroupPicViewHolder();
        holder.titleView = (TextView) nativeView.findViewById(R.id.tv_listitem_ad_title);
        holder.sourceView = (TextView) nativeView.findViewById(R.id.tv_listitem_ad_source);
        holder.descView = (TextView) nativeView.findViewById(R.id.tv_listitem_ad_desc);
        holder.groupImage1View = (ImageView) nativeView.findViewById(R.id.iv_listitem_image1);
        holder.groupImage2View = (ImageView) nativeView.findViewById(R.id.iv_listitem_image2);
        holder.groupImage3View = (ImageView) nativeView.findViewById(R.id.iv_listitem_image3);
        holder.icon = (ImageView) nativeView.findViewById(R.id.iv_listitem_icon);
        holder.dislikeButton = (ImageView) nativeView.findViewById(R.id.iv_listitem_dislike);
        holder.ctaButton = (Button) nativeView.findViewById(R.id.btn_listitem_creative);
        RelativeLayout logoLayout = (RelativeLayout) nativeView.findViewById(R.id.tt_ad_logo);
        // 应用信息相关的视图
        holder.appInfoLayout = (LinearLayout) nativeView.findViewById(R.id.app_info);
        holder.appNameView = (TextView) nativeView.findViewById(R.id.app_name);
        holder.authorView = (TextView) nativeView.findViewById(R.id.author_name);
        holder.packageSizeView = (TextView) nativeView.findViewById(R.id.package_size);
        holder.permissionsUrlView = (TextView) nativeView.findViewById(R.id.permissions_url);
        holder.permissionsContentView = (TextView) nativeView.findViewById(R.id.permissions_content);
        holder.privacyView = (TextView) nativeView.findViewById(R.id.privacy_agreement);
        holder.versionView = (TextView) nativeView.findViewById(R.id.version_name);
        GMViewBinder adViewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_group_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image1)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .groupImage1Id(R.id.iv_listitem_image1)
                .groupImage2Id(R.id.iv_listitem_image2)
                .groupImage3Id(R.id.iv_listitem_image3)
                .build();
        bindAdView(nativeView, holder, ad, adViewBinder);

        // Images load only when the list has at least three URLs. A shorter list leaves all three
        // views empty, and entries after the third are ignored. Each null URL is skipped on its
        // own.
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            String url1 = ad.getImageList().get(0);
            String url2 = ad.getImageList().get(1);
            String url3 = ad.getImageList().get(2);
            if (url1 != null)
                Glide.with(activityRef.get()).load(url1).into(holder.groupImage1View);
            if (url2 != null)
                Glide.with(activityRef.get()).load(url2).into(holder.groupImage2View);
            if (url3 != null)
                Glide.with(activityRef.get()).load(url3).into(holder.groupImage3View);

        }
        return nativeView;
    }


    /**
     * Same steps as the small-picture view but with the large-picture layout and image view.
     */
    private View createLargePicView(ViewGroup root,@NonNull GMNativeAd ad) {
        View nativeView = LayoutInflater.from(activityRef.get()).inflate(R.layout.listitem_ad_large_pic, root, false);
        LargePicViewHolder holder = new LargePicViewHolder();
        holder.titleView = (TextView) nativeView.findViewById(R.id.tv_listitem_ad_title);
        holder.descView = (TextView) nativeView.findViewById(R.id.tv_listitem_ad_desc);
        holder.sourceView = (TextView) nativeView.findViewById(R.id.tv_listitem_ad_source);
        holder.largeImageView = (ImageView) nativeView.findViewById(R.id.iv_listitem_image);
        holder.icon = (ImageView) nativeView.findViewById(R.id.iv_listitem_icon);
        holder.dislikeButton = (ImageView) nativeView.findViewById(R.id.iv_listitem_dislike);
        holder.ctaButton = (Button) nativeView.findViewById(R.id.btn_listitem_creative);
        RelativeLayout logoLayout = (RelativeLayout) nativeView.findViewById(R.id.tt_ad_logo);
        // 应用信息相关的视图
        holder.appInfoLayout = (LinearLayout) nativeView.findViewById(R.id.app_info);
        holder.appNameView = (TextView) nativeView.findViewById(R.id.app_name);
        holder.authorView = (TextView) nativeView.findViewById(R.id.author_name);
        holder.packageSizeView = (TextView) nativeView.findViewById(R.id.package_size);
        holder.permissionsUrlView = (TextView) nativeView.findViewById(R.id.permissions_url);
        holder.permissionsContentView = (TextView) nativeView.findViewById(R.id.permissions_content);
        holder.privacyView = (TextView) nativeView.findViewById(R.id.privacy_agreement);
        holder.versionView = (TextView) nativeView.findViewById(R.id.version_name);
        GMViewBinder adViewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build();
        bindAdView(nativeView, holder, ad, adViewBinder);
        if (ad.getImageUrl() != null) {
            Glide.with(activityRef.get()).load(ad.getImageUrl()).into(holder.largeImageView);
        }
        return nativeView;
    }
    /**
     * Fields that every templated layout fills before bindAdView. bindAdView and bindAppInfo read
     * only these, plus the one media view chosen by subclass.
     */
    private static class FeedViewHolder {
        TextView titleView;
        TextView descView;
        TextView sourceView;
        ImageView icon;
        ImageView dislikeButton;
        Button ctaButton;
        // 应用信息相关的视图
        LinearLayout appInfoLayout;
        TextView appNameView;
        TextView authorView;
        TextView packageSizeView;
        TextView permissionsUrlView;
        TextView privacyView;
        TextView versionView;
        TextView permissionsContentView;
    }

    /**
     * Each subclass adds the single media view that bindAdView picks out by instanceof and adds to
     * the creative list.
     */
    private static class LargePicViewHolder extends FeedViewHolder {
        ImageView largeImageView;
    }

    private static class VerticalPicViewHolder extends FeedViewHolder {
        ImageView verticalImageView;
    }

    /**
     * Three views filled from the first three URLs of the ad's image list.
     */
    private static class GroupPicViewHolder extends FeedViewHolder {
        ImageView groupImage1View;
        ImageView groupImage2View;
        ImageView groupImage3View;
    }

    private static class SmallPicViewHolder extends FeedViewHolder {
        ImageView smallImageView;
    }

    /**
     * Container that the SDK uses as the media view for video ads.
     */
    private static class LargeVideoViewHolder extends FeedViewHolder {
        FrameLayout videoContainer;
    }
    /**
     * Not a FeedViewHolder, because express ads skip bindAdView. It holds only the container that
     * receives the SDK-rendered view.
     */
    private static class ExpressViewHolder {
        FrameLayout expressContainer;
    }
}
