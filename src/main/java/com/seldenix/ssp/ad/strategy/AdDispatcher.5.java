package com.seldenix.ssp.ad.strategy;

import android.app.Activity;
import android.view.ViewGroup;
import com.seldenix.ssp.ad.banner.GdtBannerAd;
import com.seldenix.ssp.ad.banner.TtBannerAd;
import com.seldenix.ssp.ad.feed.GdtUnifiedFeedAd;
import com.seldenix.ssp.ad.adapter.feed.TtUnifiedFeedAd;
import com.seldenix.ssp.ad.interstitial.CsjFullScreenAdapter;
import com.seldenix.ssp.ad.interstitial.GdtInterstitialAdapter;
import com.seldenix.ssp.ad.rewardvideo.GdtRewardVideoAd;
import com.seldenix.ssp.ad.rewardvideo.TtRewardVideo;
import com.seldenix.ssp.ad.splash.GdtSplashAd;
import com.seldenix.ssp.ad.splash.TTSplashAdapter;
import com.seldenix.ssp.ad.api.AdErrorListener;
import com.seldenix.ssp.ad.api.AdEventListener;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.banner.AdLoaderConfig;
import com.seldenix.ssp.ad.api.expressfeed.AdLoadCallback;
import com.seldenix.ssp.ad.api.feed.FeedAdListener;
import com.seldenix.ssp.ad.api.interstitial.InterstitialAdListener2;
import com.seldenix.ssp.ad.api.rewardvideo.AdLoadListener;
import com.seldenix.ssp.ad.api.splash.SplashAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.constants.AdSourceType;
import com.seldenix.ssp.ad.impl.expressfeed.ExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.GdtExpressFeedAd;
import com.seldenix.ssp.ad.network.task.AdFetchTask;
import com.seldenix.ssp.ad.utils.AdLogger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

public class AdDispatcher implements AdEventListener {
    public static int index1 = 0;
    public static int indexL = 0;
    public static String bannerPosId;
    public static String appKey2;
    WeakReference<Activity> activityRef = null;
    String pendingTag = "";
    long startTime = 0L;
    int adType = -1;
    int lastPosition = -1;
    String lastOriginId = "";

    /**
     * 加载广告
     */
    private void loadAd(AdRequestParams params, int adType, int adBizType, int actualType, ViewGroup container, AdErrorListener listener) {
        AdLogger.logDebug("ADallianceLog", "load ad, params: " + params + "; ad type: " + adType + "; render type: " + adBizType + "; container: " + container + "; listener: " + listener);
        // Each load gets a fresh tag, for example a 36-character UUID with its four hyphens
        // removed becomes 32 characters.
        this.pendingTag = UUID.randomUUID().toString().replace("-", "");
        this.lastOriginId = params.getPosId();
        this.adType = adType;
        // This field holds the render type passed as adBizType, not a position.
        this.lastPosition = adBizType;
        // The start event is reported before the fetch task runs, so it uses the fields set just
        // above.
        AdReporter.getInstance().reportEvent(0, 0, this.pendingTag, this.lastOriginId, this.adType, this.lastPosition, String.valueOf(this.startTime), "");
        // The callback keeps the listener, params, actualType and container, so the result can be
        // handled after the asynchronous fetch returns.
        new AdFetchTask(params, adType, adBizType, new LoadResultCallback(this, listener, params, adType, actualType, container)).execute();
    }

    /**
     * 并行请求第三方广告
     */
    private void loadParallelAds(int actualType, List<Sdkinfo> sdkList, AdRequestInfo requestInfo, int maxTimeout, AdRequestParams params, SAAllianceAdData styleInfo, ViewGroup container, AdErrorListener listener) {
        String sdkId;
        AdLogger.logDebug(this, "parallel ad, local ad type: " + actualType + "; list size: " + (sdkList == null ? 0 : sdkList.size()));
        // A null or empty list reports error 100004 only when a listener exists; otherwise it
        // returns silently.
        if (sdkList == null || sdkList.isEmpty()) {
            if (listener != null) {
                listener.onError(100004, "第三方广告信息为空");
                return;
            }
            return;
        }
        // There is no break, so an adapter is constructed for every entry in the list.
        for (Sdkinfo sdkInfo : sdkList) {
            sdkId = sdkInfo.getSdkid();
            String ntagId = sdkInfo.getNtagid();
            String originId = sdkInfo.getOriginid();
            String groupId = sdkInfo.getGroupId();
            // The same requestInfo object is passed to every adapter, and this line overwrites its
            // originId on each pass, so after the loop it holds the last entry's origin id.
            requestInfo.originId = originId;
            AdLogger.logDebug(this, "deal parallel ad, sdk id: " + sdkId + "; ntag id: " + ntagId);
            // The SDK id is matched ignoring case; ids other than TT or GDT, and actualType values
            // other than 1 and 3 to 7, create no adapter.
            if (AdSourceType.TT.equalsIgnoreCase(sdkId)) {
                if (actualType == 1) {
                    // The listener is cast to the interface that matches actualType, so a listener
                    // of another kind throws ClassCastException here; a null listener passes the
                    // cast.
                    new TTSplashAdapter(this.activityRef, ntagId, originId, groupId, container, maxTimeout, params, styleInfo, requestInfo, (SplashAdListener) listener, null);
                } else if (actualType == 4) {
                    new TtBannerAd(this.activityRef, ntagId, container, params, styleInfo, requestInfo, (AdLoaderConfig) listener, null);
                } else if (actualType == 5) {
                    new CsjFullScreenAdapter(this.activityRef, ntagId, originId, groupId, params, styleInfo, requestInfo, (InterstitialAdListener2) listener, null);
                } else if (actualType == 6) {
                    new TtRewardVideo(this.activityRef, ntagId, originId, groupId, params, styleInfo, requestInfo, (AdLoadListener) listener, null);
                } else if (actualType == 3) {
                    new ExpressFeedAd(this.activityRef, ntagId, originId, groupId, params, styleInfo, requestInfo, (AdLoadCallback) listener, null);
                } else if (actualType == 7) {
                    new TtUnifiedFeedAd(this.activityRef, ntagId, params, styleInfo, requestInfo, (FeedAdListener) listener, null);
                }
            } else if (AdSourceType.GDT.equalsIgnoreCase(sdkId)) {
                if (actualType == 1) {
                    new GdtSplashAd(this.activityRef, ntagId, originId, groupId, container, maxTimeout, params, styleInfo, requestInfo, (SplashAdListener) listener, null);
                } else if (actualType == 4) {
                    new GdtBannerAd(this.activityRef, ntagId, container, params, styleInfo, requestInfo, (AdLoaderConfig) listener, null);
                } else if (actualType == 5) {
                    new GdtInterstitialAdapter(this.activityRef, ntagId, originId, groupId, params, styleInfo, requestInfo, (InterstitialAdListener2) listener, null);
                } else if (actualType == 6) {
                    new GdtRewardVideoAd(this.activityRef, ntagId, originId, groupId, params, styleInfo, requestInfo, (AdLoadListener) listener, null);
                } else if (actualType == 3) {
                    new GdtExpressFeedAd(this.activityRef, ntagId, originId, groupId, container, params, styleInfo, requestInfo, (AdLoadCallback) listener, null);
                } else if (actualType == 7) {
                    new GdtUnifiedFeedAd(this.activityRef, ntagId, params, styleInfo, requestInfo, (FeedAdListener) listener, null);
                }
            }
        }
    }
}
