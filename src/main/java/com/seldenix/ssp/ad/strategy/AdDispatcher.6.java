package com.seldenix.ssp.ad.strategy;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import com.seldenix.ssp.ad.banner.AnythinkBannerAd;
import com.seldenix.ssp.ad.banner.GdtBannerAd;
import com.seldenix.ssp.ad.banner.TtBannerAd;
import com.seldenix.ssp.ad.adapter.feed.FeedAdLoader;
import com.seldenix.ssp.ad.feed.GdtUnifiedFeedAd;
import com.seldenix.ssp.ad.interstitial.BeiziFullScreenAd;
import com.seldenix.ssp.ad.interstitial.CsjFullScreenAdapter;
import com.seldenix.ssp.ad.interstitial.FullScreenVideoAdapter;
import com.seldenix.ssp.ad.interstitial.GdtInterstitialAdapter;
import com.seldenix.ssp.ad.interstitial.GroMoreInterstitialAd;
import com.seldenix.ssp.ad.interstitial.MintegralInterstitialAd;
import com.seldenix.ssp.ad.interstitial.SigmobInterstitialAdapter;
import com.seldenix.ssp.ad.gdt.interstitial.GdtInterstitialAd;
import com.seldenix.ssp.ad.gdt.interstitial.KsInterstitialAdapter;
import com.seldenix.ssp.ad.rewardvideo.GdtRewardVideoAd;
import com.seldenix.ssp.ad.rewardvideo.GroMoreRewardAd;
import com.seldenix.ssp.ad.adapter.reward.KsRewardVideoAdapter;
import com.seldenix.ssp.ad.rewardvideo.MtgRewardAd;
import com.seldenix.ssp.ad.rewardvideo.OnewayRewardAdapter;
import com.seldenix.ssp.ad.rewardvideo.RewardVideoAdLoader;
import com.seldenix.ssp.ad.rewardvideo.SigmobRewardAdapter;
import com.seldenix.ssp.ad.rewardvideo.TtRewardVideo;
import com.seldenix.ssp.ad.splash.ExpressHelper;
import com.seldenix.ssp.ad.splash.GdtSplashAd;
import com.seldenix.ssp.ad.splash.GroMoreSplashAd;
import com.seldenix.ssp.ad.splash.MintegralSplashAd;
import com.seldenix.ssp.ad.splash.OnewaySplashAd;
import com.seldenix.ssp.ad.splash.SigmobSplashAd;
import com.seldenix.ssp.ad.splash.SplashAdLoader;
import com.seldenix.ssp.ad.splash.TTSplashAdapter;
import com.seldenix.ssp.ad.api.AdErrorListener;
import com.seldenix.ssp.ad.api.AdEventListener;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.banner.AdLoaderConfig;
import com.seldenix.ssp.ad.api.expressfeed.AdLoadCallback;
import com.seldenix.ssp.ad.api.feed.FeedAdLoadListener;
import com.seldenix.ssp.ad.api.interstitial.InterstitialAdListener2;
import com.seldenix.ssp.ad.api.reward.AdLoadListener;
import com.seldenix.ssp.ad.api.splash.SplashAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceAdStrategyUnitData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.constant.AdSourceType;
import com.seldenix.ssp.ad.impl.expressfeed.CsjExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.GdtExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.GroMoreExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.KsExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.OnewayExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.SigmobExpressFeedAd;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.utils.AuctionPriceEncoder;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Turns a strategy's list of third-party SDK entries into per-source ad loaders. Each loader and
 * its ids are kept in static fields named by source and ad type.
 */
public class AdDispatcher implements AdEventListener {
    /**
     * These loader references are static. Each new request for the same source and ad type
     * replaces the previous one, whichever AdDispatcher instance made it.
     */
    public static SigmobInterstitialAdapter sigmobInterstitialAd;
    public static FullScreenVideoAdapter ksInterstitialAd;
    public static SigmobRewardAdapter sigmobRewardAd;
    public static CsjFullScreenAdapter csjInterstitialAd;
    public static KsRewardVideoAdapter ksRewardAd;
    public static GdtInterstitialAdapter gdtInterstitialAd;
    public static TtRewardVideo csjRewardAd;
    public static GroMoreInterstitialAd gromoreInterstitialAd;
    public static GdtRewardVideoAd gdtRewardAd;
    public static BeiziFullScreenAd beiziInterstitialAd;
    public static GroMoreRewardAd gromoreRewardAd;
    public static MintegralInterstitialAd mintegralInterstitialAd;
    public static MtgRewardAd mintegralRewardAd;
    public static OnewayRewardAdapter onewayRewardAd;
    public static GdtInterstitialAd gdtInterstitial2Ad;
    public static KsInterstitialAdapter ksInterstitial2Ad;
    public static SigmobSplashAd sigmobSplashAd;
    public static SplashAdLoader ksSplashAd;
    public static TTSplashAdapter csjSplashAd;
    public static GdtSplashAd gdtSplashAd;
    public static GroMoreSplashAd gromoreSplashAd;
    public static ExpressHelper beiziSplashAd;
    public static MintegralSplashAd mintegralSplashAd;
    public static OnewaySplashAd onewaySplashAd;
    public static List<SAAllianceAdStrategyUnitData> parallelUnits;
    public static List<SAAllianceAdStrategyUnitData> serialUnits;
    public static List<SAAllianceAdStrategyUnitData> biddingUnits;
    public static AdRequestInfo csjRequestInfo;
    public static AdRequestInfo ksRequestInfo;
    public static List<SAAllianceAdStrategyUnitData> fallbackUnits;
    public static AdRequestInfo gdtRequestInfo;
    public static AdRequestInfo gromoreRequestInfo;
    public static AdRequestInfo sigmobRequestInfo;
    public static int parallelCount;
    public static AdRequestInfo beiziRequestInfo;
    public static int serialCount;
    /**
     * Read by the GDT, Kuaishou and Beizi interstitial branches. It is static, so it must be set
     * before requestAds and it applies to every dispatcher at once.
     */
    public static String adTypeFlag;
    public static String posId;
    public static String requestId;
    public static String extraInfo;
    public static KsRewardVideoAd ksRewardVideoAd;
    public static String csjRewardUnitId;
    public static String ksRewardUnitId;
    public static String gdtRewardUnitId;
    public static String sigmobRewardUnitId;
    public static String gromoreRewardUnitId;
    public static String beiziRewardUnitId;
    public static String mintegralRewardUnitId;
    public static String onewayRewardUnitId;
    public static String csjRewardOriginId;
    public static String ksRewardOriginId;
    public static String gdtRewardOriginId;
    public static String sigmobRewardOriginId;
    public static String gromoreRewardOriginId;
    public static String beiziRewardOriginId;
    public static String mintegralRewardOriginId;
    public static String onewayRewardOriginId;
    public static String csjRewardPlatformId;
    public static String ksRewardPlatformId;
    public static String gdtRewardPlatformId;
    public static String sigmobRewardPlatformId;
    public static String gromoreRewardPlatformId;
    public static String beiziRewardPlatformId;
    public static String mintegralRewardPlatformId;
    public static String csjRewardGroupId;
    public static String ksRewardGroupId;
    public static String gdtRewardGroupId;
    public static String sigmobRewardGroupId;
    public static String gromoreRewardGroupId;
    public static String beiziRewardGroupId;
    public static String mintegralRewardGroupId;
    public static String csjInterstitialUnitId;
    public static String ksInterstitialUnitId;
    public static String gdtInterstitialUnitId;
    public static String sigmobInterstitialUnitId;
    public static String gromoreInterstitialUnitId;
    public static String beiziInterstitialUnitId;
    public static String mintegralInterstitialUnitId;
    public static String csjInterstitialOriginId;
    public static String ksInterstitialOriginId;
    public static String gdtInterstitialOriginId;
    public static String sigmobInterstitialOriginId;
    public static String gromoreInterstitialOriginId;
    public static String beiziInterstitialOriginId;
    public static String mintegralInterstitialOriginId;
    public static String csjInterstitialPlatformId;
    public static String ksInterstitialPlatformId;
    public static String gdtInterstitialPlatformId;
    public static String sigmobInterstitialPlatformId;
    public static String gromoreInterstitialPlatformId;
    public static String beiziInterstitialPlatformId;
    public static String mintegralInterstitialPlatformId;
    public static String csjInterstitialGroupId;
    public static String ksInterstitialGroupId;
    public static String gdtInterstitialGroupId;
    public static String sigmobInterstitialGroupId;
    public static String gromoreInterstitialGroupId;
    public static String beiziInterstitialGroupId;
    public static String mintegralInterstitialGroupId;
    public static String gdtInterstitial2UnitId;
    public static String ksInterstitial2UnitId;
    public static String gdtInterstitial2OriginId;
    public static String ksInterstitial2OriginId;
    public static String beiziInterstitial2OriginId;
    public static String csjSplashUnitId;
    public static String gdtSplashUnitId;
    public static String ksSplashUnitId;
    public static String gromoreSplashUnitId;
    public static String sigmobSplashUnitId;
    public static String beiziSplashUnitId;
    public static String mintegralSplashUnitId;
    public static String onewaySplashUnitId;
    public static String csjSplashOriginId;
    public static String gdtSplashOriginId;
    public static String ksSplashOriginId;
    public static String gromoreSplashOriginId;
    public static String sigmobSplashOriginId;
    public static String beiziSplashOriginId;
    public static String mintegralSplashOriginId;
    public static String onewaySplashOriginId;
    public static String csjSplashPlatformId;
    public static String gdtSplashPlatformId;
    public static String ksSplashPlatformId;
    public static String gromoreSplashPlatformId;
    public static String sigmobSplashPlatformId;
    public static String beiziSplashPlatformId;
    public static String mintegralSplashPlatformId;
    public static String csjSplashGroupId;
    public static String gdtSplashGroupId;
    public static String ksSplashGroupId;
    public static String gromoreSplashGroupId;
    public static String sigmobSplashGroupId;
    public static String beiziSplashGroupId;
    public static String mintegralSplashGroupId;

    /**
     * Every loader receives this reference. It starts as null, so it must be assigned before
     * requestAds. The weak reference lets the activity be collected while a load is still pending.
     */
    WeakReference<Activity> activityRef = null;
    long startTime = 0;
    int adType = -1;
    int adIndex = -1;
    String slotId = "";

    /**
     * localAdType selects the loader family: 1 splash, 3 express feed, 4 banner, 5 interstitial, 6
     * reward video, 7 native feed. The listener is cast to the interface that type needs, so a
     * listener of another kind throws ClassCastException at the first matching entry. position
     * reaches only splash loaders. adContainer reaches splash, banner and the GDT and Oneway
     * express-feed loaders.
     */
    private void requestAds(int localAdType,
                            List<Sdkinfo> sdkInfos,
                            final AdRequestInfo requestInfo,
                            final int position,
                            AdRequestParams adRequestParams,
                            SAAllianceAdData adData,
                            ViewGroup adContainer,
                            AdErrorListener listener,
                            final int serialType,
                            List<Sdkinfo> serialList) {

        // A null list is logged as size 0, so this message never throws.
        AdLogger.logDebug(this, "parallel ad, local ad type: " + localAdType + "; list size: " + (sdkInfos == null ? 0 : sdkInfos.size()));

        // A null or empty list skips the parallel pass entirely, including the serial fallback in
        // onFail, and reports error 100004 instead.
        if (null != sdkInfos && sdkInfos.size() > 0) {

            // One callback instance is shared by every loader built in this loop, so a failure
            // reported by any of them starts the serial flow with the same serialType and
            // serialList.
            final AdCallback callback = new AdCallback() {
                @Override
                public void onSuccess() {
                    // Success ends the chain here. No serial step runs.
                    AdLogger.logDebug(AdDispatcher.this, "serial ad request SUCCESS ...");
                }

                @Override
                public void onFail() {
                    // 并行策略，加载失败，需要执行下一个广告流程
                    AdLogger.logDebug(AdDispatcher.this, "serial ad request FAIL ...");

                    // The serial flow gets the same requestInfo, params, container and listener as
                    // this parallel pass.
                    loadSerialAd(localAdType, serialType, serialList, requestInfo, position, adRequestParams, adData, adContainer, listener);
                }
            };

            // This flag is set on the caller's adRequestParams before any loader is built, so
            // every loader in this pass gets it as true. It is not reset afterwards.
            adRequestParams.parallelMode = true;
            for (Sdkinfo sdkInfo : sdkInfos) {
                String adSource = sdkInfo.getSdkid();
                String adUnitId = sdkInfo.getNtagid();
                String unitId = sdkInfo.getOriginid();
                // policyId, from getGroupId(), is what the loaders receive. adGroupId, from the
                // groupId field, is only stored in the static group-id fields.
                String policyId = sdkInfo.getGroupId();
                String adPlatId = sdkInfo.platformId;
                String adGroupId = sdkInfo.groupId;
                // The same requestInfo object goes to every loader and every per-source
                // RequestInfo field, so this write is seen by all of them. After the loop it holds
                // the last entry's origin id.
                requestInfo.originId = unitId;
                AdLogger.logDebug(this, "deal parallel ad, sdk id: " + adSource + "; ntag id: " + adUnitId);

                // The constant is the receiver, so a null sdk id matches no branch. An entry with
                // an unknown source, or with a type its source does not handle, builds nothing and
                // never calls the callback.
                if (AdSourceType.CSJ.equalsIgnoreCase(adSource)) {
                    if (localAdType == 5) {
                        csjInterstitialOriginId = unitId;
                        csjInterstitialUnitId = adUnitId;
                        csjInterstitialPlatformId = adPlatId;
                        csjInterstitialGroupId = adGroupId;
                        csjRequestInfo = requestInfo;
                        csjInterstitialAd = new CsjFullScreenAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                    } else if (localAdType == 1) {
                        csjSplashOriginId = unitId;
                        csjSplashUnitId = adUnitId;
                        csjSplashPlatformId = adPlatId;
                        csjSplashGroupId = adGroupId;
                        csjRequestInfo = requestInfo;
                        csjSplashAd = new TTSplashAdapter(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        csjRewardOriginId = unitId;
                        csjRewardUnitId = adUnitId;
                        csjRewardPlatformId = adPlatId;
                        csjRewardGroupId = adGroupId;
                        csjRequestInfo = requestInfo;
                        csjRewardAd = new TtRewardVideo(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);
                    } else if (localAdType == 3) {
                        // Express-feed, banner and native-feed loaders are not kept in a field,
                        // unlike the splash, interstitial and reward loaders.
                        new CsjExpressFeedAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadCallback) listener, callback);
                    } else if (localAdType == 4) {
                        new TtBannerAd(activityRef, adUnitId, adContainer, adRequestParams, adData, requestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 7) {
                        new FeedAdLoader(activityRef, adUnitId, adRequestParams, adData, requestInfo, (FeedAdLoadListener) listener, callback);
                    }

                } else if (AdSourceType.GDT.equalsIgnoreCase(adSource)) {
                    if (localAdType == 5) {
                        // adTypeFlag 为 "1" 时走 interstitial 包，否则走 interstitial2 包
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                gdtInterstitialOriginId = unitId;
                                gdtInterstitialUnitId = adUnitId;
                                gdtInterstitialPlatformId = adPlatId;
                                gdtInterstitialGroupId = adGroupId;
                                gdtRequestInfo = requestInfo;
                                gdtInterstitialAd = new GdtInterstitialAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                            } else {
                                // This family records only origin and unit ids. Its platform and
                                // group id fields are not touched.
                                gdtInterstitial2OriginId = unitId;
                                gdtInterstitial2UnitId = adUnitId;
                                gdtRequestInfo = requestInfo;
                                gdtInterstitial2Ad = new GdtInterstitialAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                            }
                        }
                    } else if (localAdType == 1) {
                        gdtSplashOriginId = unitId;
                        gdtSplashUnitId = adUnitId;
                        gdtSplashPlatformId = adPlatId;
                        gdtSplashGroupId = adGroupId;
                        gdtRequestInfo = requestInfo;
                        gdtSplashAd = new GdtSplashAd(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        gdtRewardOriginId = unitId;
                        gdtRewardUnitId = adUnitId;
                        gdtRewardPlatformId = adPlatId;
                        gdtRewardGroupId = adGroupId;
                        gdtRequestInfo = requestInfo;
                        gdtRewardAd = new GdtRewardVideoAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    } else if (localAdType == 3) {
                        new GdtExpressFeedAd(activityRef, adUnitId, unitId, policyId, adContainer, adRequestParams, adData, requestInfo,
                                (AdLoadCallback) listener, callback);
                    } else if (localAdType == 4) {

                        new GdtBannerAd(activityRef, adUnitId, adContainer, adRequestParams, adData, requestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 7) {
                        new GdtUnifiedFeedAd(activityRef, adUnitId, adRequestParams, adData, requestInfo, (FeedAdLoadListener) listener, callback);
                    }
                } else if (AdSourceType.KUAISHOU.equalsIgnoreCase(adSource)) {
                    if (localAdType == 5) {
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                ksInterstitialOriginId = unitId;
                                ksInterstitialUnitId = adUnitId;
                                ksInterstitialPlatformId = adPlatId;
                                ksInterstitialGroupId = adGroupId;
                                ksRequestInfo = requestInfo;
                                ksInterstitialAd = new FullScreenVideoAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                            } else {
                                // As in the GDT branch, the second interstitial family records
                                // only origin and unit ids.
                                ksInterstitial2OriginId = unitId;
                                ksInterstitial2UnitId = adUnitId;
                                ksRequestInfo = requestInfo;
                                ksInterstitial2Ad = new KsInterstitialAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                            }
                        }
                    } else if (localAdType == 1) {
                        ksSplashOriginId = unitId;
                        ksSplashUnitId = adUnitId;
                        ksSplashPlatformId = adPlatId;
                        ksSplashGroupId = adGroupId;
                        ksRequestInfo = requestInfo;
                        ksSplashAd = new SplashAdLoader(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        ksRewardOriginId = unitId;
                        ksRewardUnitId = adUnitId;
                        ksRewardPlatformId = adPlatId;
                        ksRewardGroupId = adGroupId;
                        ksRequestInfo = requestInfo;
                        ksRewardAd = new KsRewardVideoAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    } else if (localAdType == 3) {
                        // policyId comes before unitId here, the reverse of the other express-feed
                        // calls in this method.
                        new KsExpressFeedAd(activityRef, adUnitId, policyId, unitId,
                        adRequestParams, adData, requestInfo, (AdLoadCallback) listener, callback);
                    } else if (localAdType == 4) {
                        new AnythinkBannerAd(activityRef, adUnitId, adContainer, adRequestParams, adData, requestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 7) {
                        new FeedAdLoader(activityRef, adUnitId, adRequestParams, adData, requestInfo, (FeedAdLoadListener) listener, callback);
                    }
                } else if (AdSourceType.GROMORE.equalsIgnoreCase(adSource)) {
                    if (localAdType == 5) {
                        gromoreInterstitialOriginId = unitId;
                        gromoreInterstitialUnitId = adUnitId;
                        gromoreInterstitialPlatformId = adPlatId;
                        gromoreInterstitialGroupId = adGroupId;
                        gromoreRequestInfo = requestInfo;
                        gromoreInterstitialAd = new GroMoreInterstitialAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                    } else if (localAdType == 1) {
                        gromoreSplashOriginId = unitId;
                        gromoreSplashUnitId = adUnitId;
                        gromoreSplashPlatformId = adPlatId;
                        gromoreSplashGroupId = adGroupId;
                        gromoreRequestInfo = requestInfo;
                        gromoreSplashAd = new GroMoreSplashAd(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        gromoreRewardOriginId = unitId;
                        gromoreRewardUnitId = adUnitId;
                        gromoreRewardPlatformId = adPlatId;
                        gromoreRewardGroupId = adGroupId;
                        gromoreRequestInfo = requestInfo;
                        gromoreRewardAd = new GroMoreRewardAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    } else if (localAdType == 3) {

                        new GroMoreExpressFeedAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadCallback) listener, callback);
                    } else if (localAdType == 4) {
                        new TtBannerAd(activityRef, adUnitId, adContainer, adRequestParams, adData, requestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 7) {
                        new FeedAdLoader(activityRef, adUnitId, adRequestParams, adData, requestInfo, (FeedAdLoadListener) listener, callback);
                    }

                } else if (AdSourceType.SIGMOB.equalsIgnoreCase(adSource)) {
                    if (localAdType == 5) {
                        sigmobInterstitialOriginId = unitId;
                        sigmobInterstitialUnitId = adUnitId;
                        sigmobInterstitialPlatformId = adPlatId;
                        sigmobInterstitialGroupId = adGroupId;
                        sigmobRequestInfo = requestInfo;
                        sigmobInterstitialAd = new SigmobInterstitialAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                    } else if (localAdType == 1) {
                        sigmobSplashOriginId = unitId;
                        sigmobSplashUnitId = adUnitId;
                        sigmobSplashPlatformId = adPlatId;
                        sigmobSplashGroupId = adGroupId;
                        sigmobRequestInfo = requestInfo;
                        sigmobSplashAd = new SigmobSplashAd(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        sigmobRewardOriginId = unitId;
                        sigmobRewardUnitId = adUnitId;
                        sigmobRewardPlatformId = adPlatId;
                        sigmobRewardGroupId = adGroupId;
                        sigmobRequestInfo = requestInfo;
                        sigmobRewardAd = new SigmobRewardAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    } else if (localAdType == 3) {
                        new SigmobExpressFeedAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadCallback) listener, callback);
                    } else if (localAdType == 4) {
                        new TtBannerAd(activityRef, adUnitId, adContainer, adRequestParams, adData, requestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 7) {
                        new FeedAdLoader(activityRef, adUnitId, adRequestParams, adData, requestInfo, (FeedAdLoadListener) listener, callback);
                    }
                } else if (AdSourceType.MINTEGRAL.equalsIgnoreCase(adSource)) {
                    if (localAdType == 5) {
                        mintegralInterstitialOriginId = unitId;
                        mintegralInterstitialUnitId = adUnitId;
                        mintegralInterstitialPlatformId = adPlatId;
                        mintegralInterstitialGroupId = adGroupId;
                        // The Mintegral branches record ids but set no per-source RequestInfo
                        // field.
                        mintegralInterstitialAd = new MintegralInterstitialAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                    } else if (localAdType == 1) {
                        mintegralSplashOriginId = unitId;
                        mintegralSplashUnitId = adUnitId;
                        mintegralSplashPlatformId = adPlatId;
                        mintegralSplashGroupId = adGroupId;
                        mintegralSplashAd = new MintegralSplashAd(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);

                    } else if (localAdType == 6) {
                        mintegralRewardOriginId = unitId;
                        mintegralRewardUnitId = adUnitId;
                        mintegralRewardPlatformId = adPlatId;
                        mintegralRewardGroupId = adGroupId;
                        mintegralRewardAd = new MtgRewardAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    } else if (localAdType == 3) {
                        new SigmobExpressFeedAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadCallback) listener, callback);
                    } else if (localAdType == 4) {
                        new TtBannerAd(activityRef, adUnitId, adContainer, adRequestParams, adData, requestInfo, (AdLoaderConfig) listener, callback);
                    }

                } else if (AdSourceType.BEIZI.equalsIgnoreCase(adSource)) {
                    if (localAdType == 5) {
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                beiziInterstitialOriginId = unitId;
                                beiziInterstitialUnitId = adUnitId;
                                beiziInterstitialPlatformId = adPlatId;
                                beiziInterstitialGroupId = adGroupId;
                                beiziRequestInfo = requestInfo;
                                // This constructor takes no policyId, unlike the other
                                // interstitial loaders.
                                beiziInterstitialAd = new BeiziFullScreenAd(activityRef, adUnitId, unitId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                            } else {
                                beiziInterstitial2OriginId = unitId;
                                beiziRewardOriginId = adUnitId;
                                beiziRequestInfo = requestInfo;
                            }
                        }
                    } else if (localAdType == 1) {
                        beiziSplashOriginId = unitId;
                        beiziSplashUnitId = adUnitId;
                        beiziSplashPlatformId = adPlatId;
                        beiziSplashGroupId = adGroupId;
                        beiziRequestInfo = requestInfo;
                        beiziSplashAd = new ExpressHelper(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        beiziRewardOriginId = unitId;
                        beiziRewardUnitId = adUnitId;
                        beiziRewardPlatformId = adPlatId;
                        beiziRewardGroupId = adGroupId;
                        beiziRequestInfo = requestInfo;

                        // The Beizi reward loader is not kept in a field, even though its ids are.
                        new RewardVideoAdLoader(activityRef, adUnitId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    }
                } else if (AdSourceType.ONEWAY.equalsIgnoreCase(adSource)) {
                    // Oneway handles only splash, reward video and express feed. It records origin
                    // and unit ids but no platform or group ids, and sets no per-source
                    // RequestInfo field.
                    if (localAdType == 1) {
                        onewaySplashOriginId = unitId;
                        onewaySplashUnitId = adUnitId;
                        onewaySplashAd = new OnewaySplashAd(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        onewayRewardOriginId = unitId;
                        onewayRewardUnitId = adUnitId;
                        onewayRewardAd = new OnewayRewardAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    } else if (localAdType == 3) {

                        new OnewayExpressFeedAd(activityRef, adUnitId, unitId, policyId, adContainer, adRequestParams, adData, requestInfo, (AdLoadCallback) listener, callback);
                    }
                }
            }
        } else {
            // With no listener, an empty strategy list ends here silently.
            if (null != listener) {
                listener.onError(100004, "第三方广告信息为空");
            }
        }
    }

    // 将竞价价格编码后替换进上报地址，再以 GET 请求上报
    public static void reportSigmobBid(final String urlTemplate, final String winloss) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // String.replace substitutes every occurrence of the exact placeholder. A
                    // template without it is requested unchanged.
                    String price = AuctionPriceEncoder.encode(winloss);
                    String url = urlTemplate.replace("__AUCTION_PRICE__", price);
                    URL url2 = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
                    // Only connecting is bounded, at 5000 ms. No read timeout is set, so
                    // getResponseCode can wait as long as HttpURLConnection's default allows.
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    // Only status 200 counts as reported. Any other code, including other 2xx
                    // codes, is logged as a failure, and there is no retry.
                    if (conn.getResponseCode() == 200) {
                        Log.e("ADallianceLog","sigmob上报成功" + url);
                    }else {
                        Log.e("ADallianceLog","sigmob上报失败" + url);
                    }
                } catch (Exception e) {
                    Log.e("ADallianceLog","sigmob上报报错" + e.toString());
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
